/*
 * Shows the message list screen. initView wires the views, a view model and a pull-to-refresh
 * layout. loadMessages fetches the list whenever the fragment resumes, is shown again after being
 * hidden, or is pulled to refresh. Results overwrite the one messages list that the adapter also
 * holds, and then the adapter redraws.
 */
package com.ellevio.kindergarten.manager.ui.message.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.aac.BaseFragment;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.MessageModel;
import com.ellevio.kindergarten.manager.ui.message.adapter.FragmentMessageAdapter;
import com.ellevio.kindergarten.manager.ui.message.viewmodel.MessageViewModel;
import com.ellevio.kindergarten.manager.util.RecycleViewDivider;
import com.ellevio.kindergarten.manager.util.ToastUtil;
import com.ellevio.kindergarten.manager.widget.CompatToolbar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements OnRefreshListener {

  @BindView(R.id.recycler_view)
  SwipeRecyclerView recyclerView;
  @BindView(R.id.compat_toolbar)
  CompatToolbar compatToolbar;
  @BindView(R.id.img_back)
  ImageView imgBack;
  @BindView(R.id.btn_back)
  FrameLayout btnBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.btn_menu)
  TextView btnMenu;
  @BindView(R.id.rl_top)
  RelativeLayout rlTop;
  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout smartRefreshLayout;

  private FragmentMessageAdapter messageAdapter;
  private MessageViewModel messageViewModel;

  /**
   * Shared with the adapter by reference, so it must be updated in place and not replaced, or the
   * adapter would keep showing the old list.
   */
  private List<MessageModel> messages = new ArrayList<>();

  @Override
  protected void initView(View rootView) {
    messageViewModel = getViewModel(MessageViewModel.class);
    // INVISIBLE, not GONE, keeps the button's space in the layout, so the views next to it do not
    // shift.
    btnBack.setVisibility(View.INVISIBLE);
    tvTitle.setText("消息");
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // A 1dp divider, converted to pixels for the screen density, is drawn between the vertical
    // rows.
    recyclerView.addItemDecoration(new RecycleViewDivider(
        getContext(), LinearLayoutManager.VERTICAL, SmartUtil.dp2px(1.0F),
            getResources().getColor(R.color.color_divider, null)));
    messageAdapter = new FragmentMessageAdapter(R.layout.item_message, messages);
    messageAdapter.setAnimationEnable(true);
    // Rows fade in only the first time each position appears, not each time the user scrolls back
    // to it.
    messageAdapter.setAnimationFirstOnly(true);
    messageAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    recyclerView.setAdapter(messageAdapter);
    smartRefreshLayout.setOnRefreshListener(this);
    // Only pull-to-refresh is enabled, so there is no load-more step and the whole list arrives in
    // one request.
    smartRefreshLayout.setEnableLoadMore(false);
  }

  @Override
  protected void initData() {
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Showing a hidden fragment again does not call onResume, so the list is reloaded here as
    // well.
    if (!hidden) {
      loadMessages();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    loadMessages();
  }

  /**
   * Requests the message list again; it runs on resume, on showing and on refresh.
   */
  private void loadMessages() {
    messageViewModel.loadMessages(new ResponseObserver<BaseModel<List<MessageModel>>>(getDisposableList()) {
      @Override
      public void onNext(BaseModel<List<MessageModel>> listBaseModel) {
        // The refresh is finished before the code is checked, so the indicator also stops when the
        // server returns an error.
        smartRefreshLayout.finishRefresh();
        // Code 0 means success. For example, with 5 rows on screen and 3 returned, the list is
        // cleared, refilled to 3 and every row is redrawn.
        if (listBaseModel.getCode() == 0) {
          messages.clear();
          messages.addAll(listBaseModel.getData());
          messageAdapter.notifyDataSetChanged();
        } else {
          ToastUtil.showToast(listBaseModel.getMessage());
        }
      }
    });
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup parent) {
    // With attachToRoot false the parent only supplies layout params, and the caller adds the view
    // itself.
    return inflater.inflate(R.layout.fragment_message, parent, false);
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    loadMessages();
  }
}
