/*
 * Binds one child to each cell of an attendance record grid. convert sets a status tag from the
 * status code, the child's name, and a round avatar whose size follows the screen width and whose
 * image is fetched from the server. Every call rewrites each view it touches, so recycled cells
 * carry nothing over.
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

public class HomeAttendanceRecordAdapter extends BaseQuickAdapter<ChildModel, BaseViewHolder> {

    public HomeAttendanceRecordAdapter(int layoutResId, @Nullable List<ChildModel> data) {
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
            // Status codes other than 0 to 3 hide the tag, so a reused cell shows no stale tag.
            helper.setVisible(R.id.iv_status, false);
        }

        helper.setText(R.id.tv_name, item.getName());


        // The avatar's parent must be a FrameLayout for this cast. Width and height are both set
        // to a quarter of the screen width minus 130 dp, e.g. a 720 px screen at 2x density: (720
        // - 260) / 4 = 115 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.iv_head).getLayoutParams();
        layoutParams.height = layoutParams.width = (FileUtil.getScreenWidth(getContext())
                - SmartUtil.dp2px(130.0F)) / 4;
        helper.getView(R.id.iv_head).setLayoutParams(layoutParams);

        // The default avatar stands in during loading and on a failed load; the loaded picture is
        // cropped to a circle, and its path is joined to a fixed upload URL.
        Glide.with(Objects.requireNonNull(getContext()))
                .load("https://api.service.example/uploads/" + item.getHead_img())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar)
                        .error(R.mipmap.icon_avatar).circleCrop())
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
