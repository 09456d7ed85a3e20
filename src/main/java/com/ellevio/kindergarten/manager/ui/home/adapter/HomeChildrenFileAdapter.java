/*
 * Binds one child per cell in the children's file grid. convert chooses a status tag from the
 * status code, writes the name, makes the avatar square at a size taken from the screen width, and
 * loads the avatar from the server as a circle. Nothing is stored between calls, so each bind
 * fully rewrites the cell.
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

public class HomeChildrenFileAdapter extends BaseQuickAdapter<ChildModel, BaseViewHolder> {

    public HomeChildrenFileAdapter(int layoutResId, @Nullable List<ChildModel> data) {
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
            // A status outside 0 to 3 hides the tag instead of leaving whatever a recycled cell
            // last showed.
            helper.setVisible(R.id.iv_status, false);
        }

        helper.setText(R.id.tv_name, item.getName());


        // This cast requires the avatar view to sit in a FrameLayout. The side is (screen width -
        // 130 dp) / 4 in pixels; with 1440 px at 4x density that is (1440 - 520) / 4 = 230 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.iv_head).getLayoutParams();
        layoutParams.height = layoutParams.width = (FileUtil.getScreenWidth(getContext())
                - SmartUtil.dp2px(130.0F)) / 4;
        helper.getView(R.id.iv_head).setLayoutParams(layoutParams);

        // Glide keeps the default avatar visible until the picture arrives and uses it again on
        // error, cropping the result to a circle; the path is appended to a fixed upload URL.
        Glide.with(Objects.requireNonNull(getContext()))
                .load("https://api.service.example/uploads/" + item.getHead_img())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_avatar)
                        .error(R.mipmap.icon_avatar).circleCrop())
                .into((ImageView) helper.getView(R.id.iv_head));
    }
}
