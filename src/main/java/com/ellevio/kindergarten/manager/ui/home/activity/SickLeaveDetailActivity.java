/*
 * Shows one sick-leave record, chosen by the att_id extra, and its list of tracking entries.
 * initData relies on the header and its text views that initView sets up; it hands the header to
 * the adapter and fires two requests, one filling the header text and one filling trackList. A tap
 * on a row's delete icon asks for confirmation and sends a delete whose SickLeaveDeleteObserver
 * edits trackList. The menu button opens AddSickLeaveTrackActivity with 1000, and a 1000 request
 * and result pair reloads the list.
 */
package com.ellevio.kindergarten.manager.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.aac.BaseActivity;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.SickLeaveDetailListModel;
import com.ellevio.kindergarten.manager.model.SickLeaveDetailModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.ui.home.adapter.SickLeaveDetailAdapter;
import com.ellevio.kindergarten.manager.ui.home.viewmodel.HomeLeaveDetailViewModel;
import com.ellevio.kindergarten.manager.util.ToastUtil;
import com.ellevio.kindergarten.manager.widget.AlertDialogBuilder;
import com.ellevio.kindergarten.manager.widget.CompatToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 病假详情
 */
public class SickLeaveDetailActivity extends BaseActivity implements OnItemChildClickListener {

    /**
     * Filled in by SickLeaveDetailActivity_ViewBinding from the activity layout; the fields are
     * not private because that class assigns them directly.
     */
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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Header text views, looked up inside headerView by initView because they live in the inflated
     * header rather than in the activity layout.
     */
    private TextView tvChildName, tvLeaveTime, tvClassName, tvParentPhone, tvReason, tvRemark;

    private SickLeaveDetailAdapter adapter;
    /**
     * Backing list shared with the adapter and with SickLeaveDeleteObserver; it is cleared and
     * refilled in place and never reassigned, so the adapter keeps the same object.
     */
    List<SickLeaveDetailListModel> trackList = new ArrayList<>();

    private View headerView;
    /**
     * Record id read from the intent in initData; 0 when the extra is missing.
     */
    private int attId;
    private HomeLeaveDetailViewModel viewModel;

    /**
     * Starts this screen for one record; the id travels under the att_id key that initData reads
     * back.
     */
    public static void go(Context context, int attId) {
        Intent intent = new Intent(context, SickLeaveDetailActivity.class);
        intent.putExtra("att_id", attId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the tracking list only when both codes are 1000; the request code matches the
        // 1000 passed to AddSickLeaveTrackActivity.go below.
        if (requestCode == 1000 && resultCode == 1000) {
            viewModel.getSickLeaveDetailList(attId, new ResponseObserver<BaseModel<List<SickLeaveDetailListModel>>>(getDisposableList()) {
                @Override
                public void onNext(BaseModel<List<SickLeaveDetailListModel>> listBaseModel) {
                    if (listBaseModel.getCode() == 0) {
                        // Clearing before addAll replaces the whole list, so a reload does not
                        // duplicate entries.
                        trackList.clear();
                        trackList.addAll(listBaseModel.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(listBaseModel.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Builds a confirmation dialog; only the positive button sends the delete, and the
        // negative button's listener does nothing of its own.
        AlertDialogBuilder builder = new AlertDialogBuilder(Objects.requireNonNull(getContext()));
        builder.create();
        builder.setMessage("确认删除追踪？");
        // The record id is read from trackList when the button is pressed; position and adapter go
        // to SickLeaveDeleteObserver, which removes the row only on a code 0 reply.
        builder.setPositiveButton("确定", v -> viewModel.deleteLeaveRecord(trackList.get(position).getId(), new SickLeaveDeleteObserver(this, getDisposableList(), position, adapter)));
        builder.setNegativeButton("取消", v -> {
        });
        builder.show();
    }

    @OnClick({R.id.btn_back, R.id.btn_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_menu:
                // The 1000 passed here is the code onActivityResult checks before reloading the
                // list.
                AddSickLeaveTrackActivity.go(getContext(), 1000, attId);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        attId = getIntent().getIntExtra("att_id", 0);
        viewModel = getViewModel(HomeLeaveDetailViewModel.class);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter holds trackList itself, so the later clear, addAll and notifyDataSetChanged
        // calls are what update the rows.
        adapter = new SickLeaveDetailAdapter(R.layout.item_sick_leave_info, trackList);
        // Only clicks on the delete icon reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.img_delete);
        adapter.setAnimationEnable(true);
        adapter.setAnimationFirstOnly(true);
        // Adds the header inflated in initView, so the record fields sit above the tracking rows.
        adapter.addHeaderView(headerView);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);

        // Both requests show the same progress dialog; whichever reply comes first dismisses it,
        // and the isShowing check keeps the later reply from dismissing it again.
        getDialog().show();
        viewModel.getSickLeaveDetail(attId, new ResponseObserver<BaseModel<SickLeaveDetailModel>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<SickLeaveDetailModel> sickLeaveDetailModelBaseModel) {
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }

                if (sickLeaveDetailModelBaseModel.getCode() == 0) {
                    // Each header line is a fixed label followed by the matching field of the
                    // returned record.
                    tvChildName.setText("幼儿姓名：" + sickLeaveDetailModelBaseModel.getData().getChild_name());
                    tvLeaveTime.setText("请假时间：" + sickLeaveDetailModelBaseModel.getData().getAdate());
                    tvClassName.setText("所属班级：" + sickLeaveDetailModelBaseModel.getData().getClass_name());
                    tvParentPhone.setText("家长联系方式：" + sickLeaveDetailModelBaseModel.getData().getF_phone());
                    tvReason.setText("请假原因：" + sickLeaveDetailModelBaseModel.getData().getReason());
                    tvRemark.setText("备注：" + sickLeaveDetailModelBaseModel.getData().getRemark());
                } else {
                    ToastUtil.showToast(sickLeaveDetailModelBaseModel.getMessage());
                }
            }
        });

        getDialog().show();
        viewModel.getSickLeaveDetailList(attId, new ResponseObserver<BaseModel<List<SickLeaveDetailListModel>>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<List<SickLeaveDetailListModel>> listBaseModel) {
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }

                if (listBaseModel.getCode() == 0) {
                    trackList.clear();
                    trackList.addAll(listBaseModel.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(listBaseModel.getMessage());
                }
            }
        });
    }

    @Override
    protected void initView() {
        tvTitle.setText("病假详情");

        // Turns the menu button into an enabled, visible add-track action that onViewClicked
        // handles.
        btnMenu.setEnabled(true);
        btnMenu.setText("添加追踪");
        btnMenu.setVisibility(View.VISIBLE);

        // Inflated without a parent because the adapter attaches it as a header; the six text
        // views are looked up once here and filled by the first request in initData.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_sick_leave_info, null);
        tvChildName = headerView.findViewById(R.id.tv_child_name);
        tvLeaveTime = headerView.findViewById(R.id.tv_leave_time);
        tvClassName = headerView.findViewById(R.id.tv_class_name);
        tvParentPhone = headerView.findViewById(R.id.tv_parent_phone);
        tvReason = headerView.findViewById(R.id.tv_reason);
        tvRemark = headerView.findViewById(R.id.tv_remark);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sick_leave_detail;
    }
}
