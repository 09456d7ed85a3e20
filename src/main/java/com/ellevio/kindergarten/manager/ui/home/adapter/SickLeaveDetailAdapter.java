/*
 * Binds each follow-up record of a sick leave to one list row. convert works only from the given
 * record and the row's adapter position, and writes the ordinal heading, the times, the follower,
 * the person visited, symptoms, diagnosis, hospital, current state, whether the illness is
 * infectious, whether the child is in hospital or at home, and a remark.
 */
package com.ellevio.kindergarten.manager.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.model.SickLeaveDetailListModel;
import com.ellevio.kindergarten.manager.util.FileUtil;

import java.util.List;

public class SickLeaveDetailAdapter extends BaseQuickAdapter<SickLeaveDetailListModel, BaseViewHolder> {

    /**
     * The layout passed here is inflated for every row and must contain each view id that convert
     * sets.
     */
    public SickLeaveDetailAdapter(int layoutResId, @Nullable List<SickLeaveDetailListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,
                           SickLeaveDetailListModel item) {
        // The ordinal comes from the adapter position; the screen's header row takes position 0,
        // so the first record is labelled as the first follow-up.
        helper.setText(R.id.tv_trace, "第" + FileUtil.toChineseNumber(String.valueOf(helper.getAdapterPosition())) + "次追踪");
        // Each value follows a fixed label; string concatenation writes null as the word null
        // instead of throwing.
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
        // Symptom, diagnosis and hospital are shown exactly as the record holds them, each after
        // its own label.
        helper.setText(R.id.et_symptom, "症状：" + item.getSymptom());
        helper.setText(R.id.et_diagnostic_result, "诊断结果：" + item.getResult());
        helper.setText(R.id.et_medical_institution, "就医医院：" + item.getHospital());

        // Status codes 1 to 4 read as stable, worsening, easing and recovered respectively.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_current_state, "目前状态：稳定");
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.tv_current_state, "目前状态：加重");
        } else if (item.getStatus() == 3) {
            helper.setText(R.id.tv_current_state, "目前状态：减轻");
        } else if (item.getStatus() == 4) {
            helper.setText(R.id.tv_current_state, "目前状态：痊愈");
        }
        // Only is_infectious equal to 1 reads as infectious; 0 and any other value show no.
        if (item.getIs_infectious() == 1) {
            helper.setText(R.id.et_is_contagious, "是否传染病：是");
        } else {
            helper.setText(R.id.et_is_contagious, "是否传染病：否");
        }
        // Only in_hospital equal to 1 reads as in hospital; every other value, 0 included, shows
        // at home.
        if (item.getIn_hospital() == 1) {
            helper.setText(R.id.et_hospitalization_or_home, "住院/居家：住院");
        } else {
            helper.setText(R.id.et_hospitalization_or_home, "住院/居家：居家");
        }
        // The remark is written last, after its label, so every record shows a remark line even
        // when it is empty.
        helper.setText(R.id.et_desc, "备注：" + item.getRemark());
    }
}
