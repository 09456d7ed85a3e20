/*
 * Shows one personal-leave record, with a header view of the child's details above a list of
 * follow-up entries. initView inflates the header and finds its text views. initData builds the
 * adapter with that header and sends two requests, one to fill the header and one to fill the
 * list. The menu button opens the add screen with request code 1000, and when that screen returns
 * result code 1000, onActivityResult reloads only the list. Tapping an entry's delete icon asks
 * for confirmation, then hands the entry id, position and adapter to a separate observer for the
 * deletion.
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
import com.ellevio.kindergarten.manager.model.AffairLeaveDetailListModel;
import com.ellevio.kindergarten.manager.model.AffairLeaveDetailModel;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.ui.home.adapter.AffairLeaveDetailAdapter;
import com.ellevio.kindergarten.manager.ui.home.viewmodel.HomeLeaveDetailViewModel;
import com.ellevio.kindergarten.manager.util.ToastUtil;
import com.ellevio.kindergarten.manager.widget.AlertDialogBuilder;
import com.ellevio.kindergarten.manager.widget.CompatToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives child clicks from the adapter; only iv_delete is registered for them, so every call is
 * a delete request.
 */
public class AffairLeaveDetailActivity extends BaseActivity implements OnItemChildClickListener {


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
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private HomeLeaveDetailViewModel viewModel;
    private AffairLeaveDetailAdapter adapter;
    /**
     * Backing list given to the adapter. Each load clears and refills it in place and then calls
     * notifyDataSetChanged, so the list object itself is never replaced.
     */
    List<AffairLeaveDetailListModel> leaveTrackList = new ArrayList<>();
    private int attId;
    private TextView childNameText;
    private TextView leaveTimeText;
    private TextView classNameText;
    private TextView parentPhoneText;
    private TextView reasonText;
    private TextView remarkText;
    /**
     * Inflated in initView without a parent and added to the adapter as its header in initData, so
     * initView has to run before initData.
     */
    private View headerView;

    public static void go(Context context, int attId) {
        Intent intent = new Intent(context, AffairLeaveDetailActivity.class);
        intent.putExtra("att_id", attId);
        context.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: 1000 is the request code passed by the menu button and the
        // expected result code. Any other pair, such as a cancelled return, skips the reload.
        if (requestCode == 1000 && resultCode == 1000) {
            // This reload shows no progress dialog and refreshes only the track list; the header
            // keeps its earlier text.
            viewModel.getAffairLeaveDetailList(attId, new ResponseObserver<BaseModel<List<AffairLeaveDetailListModel>>>(getDisposableList()) {
                @Override
                public void onNext(BaseModel<List<AffairLeaveDetailListModel>> listBaseModel) {

                    if (listBaseModel.getCode() == 0) {
                        leaveTrackList.clear();
                        leaveTrackList.addAll(listBaseModel.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showMessage(listBaseModel.getMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {

        // A missing extra yields 0, which is then used as the id for both requests.
        attId = getIntent().getIntExtra("att_id", 0);
        viewModel = getViewModel(HomeLeaveDetailViewModel.class);


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);

        adapter = new AffairLeaveDetailAdapter(R.layout.item_affair_leave_track_detail, leaveTrackList);
        // Registers the delete icon so that taps on it reach onItemChildClick rather than an item
        // click.
        adapter.addChildClickViewIds(R.id.iv_delete);
        adapter.setAnimationEnable(true);
        // Items fade in with the alpha animation only the first time they appear, not when they
        // are scrolled back into view.
        adapter.setAnimationFirstOnly(true);
        adapter.addHeaderView(headerView);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);


        // The dialog is shown before each of the two requests, and whichever response arrives
        // first dismisses it.
        getDialog().show();
        viewModel.getAffairLeaveDetail(attId, new ResponseObserver<BaseModel<AffairLeaveDetailModel>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<AffairLeaveDetailModel> affairLeaveDetailModelBaseModel) {
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                if (affairLeaveDetailModelBaseModel.getCode() == 0) {
                    // Each header line is a fixed label joined with one field of the returned
                    // data; string concatenation would show a null field as the text null.
                    childNameText.setText("幼儿姓名：" + affairLeaveDetailModelBaseModel.getData().getChild_name());
                    leaveTimeText.setText("请假时间：" + affairLeaveDetailModelBaseModel.getData().getAdate());
                    classNameText.setText("所属班级：" + affairLeaveDetailModelBaseModel.getData().getClass_name());
                    parentPhoneText.setText("家长联系方式：" + affairLeaveDetailModelBaseModel.getData().getF_phone());
                    reasonText.setText("请假原因：" + affairLeaveDetailModelBaseModel.getData().getReason());
                    remarkText.setText("备注：" + affairLeaveDetailModelBaseModel.getData().getRemark());
                } else {
                    ToastUtil.showMessage(affairLeaveDetailModelBaseModel.getMessage());
                }
            }
        });
        getDialog().show();
        viewModel.getAffairLeaveDetailList(attId, new ResponseObserver<BaseModel<List<AffairLeaveDetailListModel>>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<List<AffairLeaveDetailListModel>> listBaseModel) {
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                // On success the list content is swapped, while the adapter keeps the same list
                // reference.
                if (listBaseModel.getCode() == 0) {
                    leaveTrackList.clear();
                    leaveTrackList.addAll(listBaseModel.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showMessage(listBaseModel.getMessage());
                }
            }
        });
    }

    @Override
    protected void initView() {
        tvTitle.setText("事假详情");
        // The shared toolbar's menu button is enabled, given a label and made visible here, which
        // turns it into the way in to the add screen.
        btnMenu.setEnabled(true);
        btnMenu.setText("添加追踪");
        btnMenu.setVisibility(View.VISIBLE);

        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_leave_affair_detail, null);
        childNameText = headerView.findViewById(R.id.tv_child_name);
        leaveTimeText = headerView.findViewById(R.id.tv_leave_time);
        classNameText = headerView.findViewById(R.id.tv_class_name);
        parentPhoneText = headerView.findViewById(R.id.tv_parent_phone);
        reasonText = headerView.findViewById(R.id.tv_reason);
        remarkText = headerView.findViewById(R.id.remark);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_affair_leave_detail;
    }


    @OnClick({R.id.btn_back, R.id.btn_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_menu:
                // 1000 must stay in step with the check in onActivityResult, or the list will not
                // refresh after an add.
                AddAffairLeaveTrackActivity.go(getContext(), 1000, attId);
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // requireNonNull throws at once if getContext returns null, rather than passing null to
        // the dialog builder.
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(getContext()));
        alertDialogBuilder.create();
        alertDialogBuilder.setMessage("确认删除追踪？");
        // The entry id is read from the list as it stands when the confirm button is pressed. The
        // deletion result and any list update are left to AffairLeaveDeleteObserver, which
        // receives the position and the adapter.
        alertDialogBuilder.setPositiveButton("确定", v -> viewModel.cancelLeave(leaveTrackList.get(position).getId(), new AffairLeaveDeleteObserver(this, getDisposableList(), position, adapter)));
        alertDialogBuilder.setNegativeButton("取消", v -> {
        });
        alertDialogBuilder.show();
    }
}
