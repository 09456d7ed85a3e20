/*
 * Shows a centred single-choice list popup over the host activity and reports the picked item
 * through SingleSelectListener. The constructor inflates the layout, binds the title and the list,
 * and gives the caller's SelectModel list to an inner adapter that draws a radio mark from each
 * model's select flag. A row tap clears every flag, sets the tapped one, calls the listener with
 * that model's key, value and id, and then dismisses. show dims the host window to half alpha, and
 * the dismiss listener restores full alpha.
 */
package com.ellevio.kindergarten.manager.ui.home;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.model.SelectModel;
import com.ellevio.kindergarten.manager.popup.BasePopWindow;

import java.util.List;

public class PickPopWindow extends BasePopWindow implements OnItemClickListener {
    @BindView(R.id.pick_title)
    TextView pickTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Activity activity;
    /**
     * This is the caller's list, and taps rewrite its select flags, so a new popup opened on the
     * same list shows the last pick marked.
     */
    private List<SelectModel> models;
    private View contentView;
    private SingleSelectListener listener;
    private SingleSelectAdapter adapter;

    public PickPopWindow(Activity activity, String title, List<SelectModel> models) {
        this.activity = activity;
        this.models = models;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        //引入窗口配置文件
        contentView = inflater.inflate(R.layout.pop_window_pick, null);
        //绑定布局
        ButterKnife.bind(this, contentView);
        // Binding has to happen before this line, because pickTitle is only assigned by
        // ButterKnife.bind.
        pickTitle.setText(title);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        adapter = new SingleSelectAdapter(R.layout.item_pick, models);
        adapter.setAnimationEnable(true);
        adapter.setAnimationFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        recyclerView.setAdapter(adapter);
        // 设置PopWindow的View
        this.setContentView(contentView);
        // 设置PopWindow弹出窗体的宽
        this.setWidth((int) (CommonUtil.getScreenWidth(activity) * 0.8));
        // 设置PopWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置PopWindow弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        // Together with the transparent background, this lets a tap outside close the popup, and
        // DismissListener still restores the alpha on that path.
        this.setOutsideTouchable(true);
        // 设置PopWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.popMenuAnimCenter);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置PopWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Restores full window alpha whether the popup closes after a pick or after an outside
        // tap.
        this.setOnDismissListener(new DismissListener());
    }

    public void setListener(SingleSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Centres the popup on the activity's layout_container view, then dims the activity window to
     * half alpha.
     */
    public void show() {
        showAtLocation((View) activity.findViewById(R.id.layout_container), Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * Sets the alpha of the whole activity window through its layout params.
     */
    void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Clearing every flag first leaves exactly one model selected once the tapped one is set.
        for (SelectModel model : models) {
            model.setSelect(false);
        }

        models.get(position).setSelect(true);
        // A full rebind lets convert redraw the radio marks on both the old and the new row.
        baseQuickAdapter.notifyDataSetChanged();
        // setListener must be called before the first tap. For example, tapping the third of the
        // seven rows built by AddAffairLeaveTrackActivity sends that row's label, "3" and 3.
        listener.onSelected(models.get(position).getKey(), models.get(position).getValue(), models.get(position).getId());
        // There is no confirm button: the tap itself commits the choice and closes the popup.
        dismiss();
    }

    private class SingleSelectAdapter extends BaseQuickAdapter<SelectModel, BaseViewHolder> {

        public SingleSelectAdapter(int layoutResId, @Nullable List<SelectModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, SelectModel item) {
            // The key is the visible label; value and id are only reported to the listener.
            helper.setText(R.id.pick_item_text, item.getKey());
            if (item.isSelect()) {
                helper.setImageDrawable(R.id.pick_item_mark, activity.getResources().getDrawable(R.mipmap.icon_radio_checked, null));
            } else {
                helper.setImageDrawable(R.id.pick_item_mark, activity.getResources().getDrawable(R.mipmap.icon_radio_unchecked, null));
            }

        }
    }

    public interface SingleSelectListener {
        void onSelected(String key, String value, int id);
    }
}
