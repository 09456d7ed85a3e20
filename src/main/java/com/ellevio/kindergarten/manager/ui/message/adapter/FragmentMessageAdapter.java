package com.ellevio.kindergarten.manager.ui.message.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.model.MessageModel;

import java.util.List;

/**
 * Fills each message row with its title, time and content.
 */
public class FragmentMessageAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
  public FragmentMessageAdapter(int layoutResId, @Nullable List<MessageModel> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, MessageModel item) {
    // These ids must match views in the layout passed to the constructor, or setText will not
    // find them.
    helper.setText(R.id.tv_title, item.getTitle());
    helper.setText(R.id.tv_time, item.getCtime());
    helper.setText(R.id.tv_content, item.getContent());
  }
}
