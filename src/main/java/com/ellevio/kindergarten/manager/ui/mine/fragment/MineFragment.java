package com.ellevio.kindergarten.manager.ui.mine.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.aac.BaseFragment;

/**
 * The main screen's third tab: the title bar titled 我的.
 */
public class MineFragment extends BaseFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot false: the fragment manager adds the view to container itself.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("我的");
        // A tab has nothing to go back to; invisible keeps the title centred, as on the messages tab.
        view.findViewById(R.id.btn_back).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
    }
}
