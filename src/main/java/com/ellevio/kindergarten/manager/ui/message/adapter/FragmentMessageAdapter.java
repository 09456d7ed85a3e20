package com.ellevio.kindergarten.manager.ui.message.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
    // These numeric ids must match views in the layout passed to the constructor, or setText will
    // not find them.
    helper.setText(2131231076, item.getTitle());
    helper.setText(2131231075, item.getCtime());
    helper.setText(2131231336, item.getContent());
  }
}
