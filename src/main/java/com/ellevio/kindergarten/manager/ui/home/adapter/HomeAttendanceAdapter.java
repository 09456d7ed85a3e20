/*
 * Binds one child to each cell of an attendance grid. convert picks a status tag from the child's
 * status code, writes the name, sizes the avatar from the screen width and loads it from the
 * server as a round image. No state is kept between cells, so each call rewrites every view it
 * touches.
 */
package com.ellevio.kindergarten.manager.ui.home.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.model.ChildModel;
import com.ellevio.kindergarten.manager.util.FileUtil;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;
import java.util.Objects;

public class HomeAttendanceAdapter extends BaseQuickAdapter<ChildModel, BaseViewHolder> {

    public HomeAttendanceAdapter(int layoutResId, @Nullable List<ChildModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,
                           ChildModel item) {
        //0病假 1事假 2未打卡 3请假
        if (item.getStatus() == 0) {
            helper.setVisible(R.id.iv_status, true);
            helper.setImageResource(R.id.iv_status, R.mipmap.tag_sick_leave);
        } else if (item.getStatus() == 1) {
            helper.setVisible(R.id.iv_status, true);
            helper.setImageResource(R.id.iv_status, R.mipmap.tag_affair);
        } else if (item.getStatus() == 2) {
            helper.setVisible(R.id.iv_status, true);
            helper.setImageResource(R.id.iv_status, R.mipmap.tag_not_punch);
        } else if (item.getStatus() == 3) {
            helper.setVisible(R.id.iv_status, true);
            helper.setImageResource(R.id.iv_status, R.mipmap.tag_ask_for_leave);
        } else {
            // Any status outside 0 to 3 hides the tag, so a recycled cell does not keep a previous
            // child's tag.
            helper.setVisible(R.id.iv_status, false);
        }

        helper.setText(R.id.tv_name, item.getName());


        // The cast needs the avatar's parent to be a FrameLayout. The square side is a quarter of
        // the screen width less 130 dp; for example 1080 px at 3x density gives (1080 - 390) / 4 =
        // 172 px after integer division.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.iv_head).getLayoutParams();
        layoutParams.height = layoutParams.width = (FileUtil.getScreenWidth(getContext())
                - SmartUtil.dp2px(130.0F)) / 4;
        helper.getView(R.id.iv_head).setLayoutParams(layoutParams);

        // Glide shows the default avatar while loading and again if the load fails, then crops the
        // picture to a circle; the image path is appended to a fixed upload URL.
        Glide.with(Objects.requireNonNull(getContext()))
                .load("https://api.service.example/uploads/" + item.getHead_img())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar)
                        .error(R.mipmap.icon_avatar).circleCrop())
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
