/*
 * Binds each follow-up record of an affair leave to one list row. convert reads a single record
 * and writes it into the row: an ordinal heading, the operation and follow-up times, the
 * follower's name, the person visited, whether the child travelled abroad, and a remark. The
 * adapter works on the list handed to its constructor, so the calling screen owns that list.
 */
package com.ellevio.kindergarten.manager.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.model.AffairLeaveDetailListModel;
import com.ellevio.kindergarten.manager.util.FileUtil;

import java.util.List;

public class AffairLeaveDetailAdapter extends BaseQuickAdapter<AffairLeaveDetailListModel, BaseViewHolder> {

    /**
     * layoutResId is inflated for every row, so that layout must hold every view id that convert
     * writes to.
     */
    public AffairLeaveDetailAdapter(int layoutResId, @Nullable List<AffairLeaveDetailListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,
                           AffairLeaveDetailListModel item) {
        // The heading uses the raw adapter position; the screen's header view takes position 0,
        // so the first record reads as the first follow-up.
        helper.setText(R.id.tv_trace, "第" + FileUtil.toChineseNumber(String.valueOf(helper.getAdapterPosition())) + "次追踪");
        // Each text is a fixed label followed by the model value; Java string concatenation turns
        // a null value into the word null rather than failing.
        helper.setText(R.id.tv_start_time, "操作时间：" + item.getCtime());
        helper.setText(R.id.tv_expire_time, "追踪时间：" + item.getTdate());
        helper.setText(R.id.et_trace, "追访人：" + item.getTrace_name());
        // Codes 1 to 7 map to family members; any other code shows no one, so a recycled row keeps
        // no earlier record's text.
        switch (item.getTrace_family()) {
            case 1:
                helper.setText(R.id.et_be_visited_person, "被访人：父亲");
                break;
            case 2:
                helper.setText(R.id.et_be_visited_person, "被访人：母亲");
                break;
            case 3:
                helper.setText(R.id.et_be_visited_person, "被访人：爷爷");
                break;
            case 4:
                helper.setText(R.id.et_be_visited_person, "被访人：奶奶");
                break;
            case 5:
                helper.setText(R.id.et_be_visited_person, "被访人：外公");
                break;
            case 6:
                helper.setText(R.id.et_be_visited_person, "被访人：外婆");
                break;
            case 7:
                helper.setText(R.id.et_be_visited_person, "被访人：其他");
                break;
            default:
                helper.setText(R.id.et_be_visited_person, "被访人：");
                break;
        }
        // Only the value 1 reads as yes; 0 and any other value fall through to no, so the travel
        // label is rewritten on every bind.
        if (item.getIs_travel() == 1) {
            helper.setText(R.id.tv_travel, "是否境外旅游：是");
        } else {
            helper.setText(R.id.tv_travel, "是否境外旅游：否");
        }
        helper.setText(R.id.et_desc, "备注：" + item.getRemark());
    }
}
