/*
 * Shows one child's record. The child id comes from the launching intent, HomeViewModel fetches
 * the child's info while a progress dialog is shown, and a response with code 0 fills the avatar,
 * personal details and two parent contacts; any other code shows the server message as a toast.
 * Launch it through go, which stores the id under the same key initData reads. Tapping a contact's
 * phone number opens a confirm dialog, then starts a call or the dialler with the number as
 * displayed; the back button finishes the activity.
 */
package com.ellevio.kindergarten.manager.ui.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.aac.BaseActivity;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.ChildrenInfoModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.ui.home.viewmodel.HomeViewModel;
import com.ellevio.kindergarten.manager.util.ToastUtil;
import com.ellevio.kindergarten.manager.widget.AlertDialogBuilder;
import com.ellevio.kindergarten.manager.widget.CompatToolbar;

import java.util.Objects;

/**
 * 幼儿档案详情页
 */
public class ChildrenFileDetailActivity extends BaseActivity {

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
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_id_code)
    TextView tvIdCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_classes)
    TextView tvClasses;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_first_relation)
    TextView tvFirstRelation;
    @BindView(R.id.tv_first_phone)
    TextView tvFirstPhone;
    @BindView(R.id.tv_sec_name)
    TextView tvSecName;
    @BindView(R.id.tv_sec_relation)
    TextView tvSecRelation;
    @BindView(R.id.tv_sec_phone)
    TextView tvSecPhone;

    /**
     * Set in initData; nothing in this class reads it before then.
     */
    private HomeViewModel viewModel;

    //幼儿id
    private int childId;

    /**
     * The extra key must match the one read in initData: an id of 12 passed here arrives there as
     * 12, while a launch that skips go and omits the extra yields 0.
     */
    public static void go(Context context, int childId) {
        Intent intent = new Intent(context, ChildrenFileDetailActivity.class);
        intent.putExtra("child_id", childId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_children_file_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("幼儿档案");
    }

    @Override
    protected void initData() {
        viewModel = getViewModel(HomeViewModel.class);

        // Falls back to 0 when the intent lacks the extra, and the request is still sent with that
        // id.
        childId = getIntent().getIntExtra("child_id", 0);
        // Shown before the request; only the onNext path below dismisses it, and that path first
        // checks it is still showing.
        getDialog().show();
        viewModel.getChildInfo(childId, new ResponseObserver<BaseModel<ChildrenInfoModel>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<ChildrenInfoModel> model) {
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                // Code 0 is the only success case; any other code leaves every field as laid out
                // and toasts the server's message. On success the avatar path from the record is
                // appended to a fixed upload base address, with the default avatar icon shown
                // while loading or on failure and the image cropped to a circle.
                if (model.getCode() == 0) {

                    //头像
                    Glide.with(Objects.requireNonNull(ChildrenFileDetailActivity.this.getContext())).load("https://api.school-service.example/uploads/" + model.getData().getHead_img()).apply(new RequestOptions().placeholder(R.mipmap.icon_avatar).error(R.mipmap.icon_avatar).circleCrop()).into(imgAvatar);
                    //姓名
                    tvName.setText(model.getData().getChild_name());
                    //性别
                    if (model.getData().getSex() == 1) {
                        // Sex values 1 and 2 are the only ones mapped; any other value leaves
                        // tvSex with its layout text.
                        tvSex.setText("男");
                    } else if (model.getData().getSex() == 2) {
                        tvSex.setText("女");
                    }
                    //出生年月
                    tvBirth.setText(model.getData().getBirthday());
                    //学号
                    tvNum.setText(String.valueOf(model.getData().getStudent_code()));
                    //身份证
                    tvIdCode.setText(model.getData().getId_card());
                    //注册时间
                    tvTime.setText(model.getData().getCtime());
                    //班级名称
                    tvClasses.setText(model.getData().getClass_name());

                    //家长联系人1
                    tvFirstName.setText(model.getData().getF_contacts());

                    //家长联系人1与孩子关系
                    switch (model.getData().getF_relation()) {
                        // Relation codes 1 to 7 each map to one label, for example 2 gives 母亲; a
                        // code outside that range matches no case and tvFirstRelation keeps its
                        // previous text.
                        case 1:
                            tvFirstRelation.setText("父亲");
                            break;
                        case 2:
                            tvFirstRelation.setText("母亲");
                            break;
                        case 3:
                            tvFirstRelation.setText("爷爷");
                            break;
                        case 4:
                            tvFirstRelation.setText("奶奶");
                            break;
                        case 5:
                            tvFirstRelation.setText("外公");
                            break;
                        case 6:
                            tvFirstRelation.setText("外婆");
                            break;
                        case 7:
                            tvFirstRelation.setText("其他");
                            break;
                    }

                    //家长联系人1电话
                    if (TextUtils.isEmpty(model.getData().getF_phone())) {
                        // An empty or null number hides the view, which also removes it as a click
                        // target, so the call dialog only opens for a non-empty number.
                        tvFirstPhone.setVisibility(View.GONE);
                    } else {
                        tvFirstPhone.setVisibility(View.VISIBLE);
                        tvFirstPhone.setText(model.getData().getF_phone());
                    }

                    //家长联系人2
                    tvSecName.setText(model.getData().getS_contacts());

                    //家长联系人2与孩子关系
                    switch (model.getData().getS_relation()) {
                        // Same 1 to 7 mapping as the first contact; the two switches must change
                        // together if a relation code is added.
                        case 1:
                            tvSecRelation.setText("父亲");
                            break;
                        case 2:
                            tvSecRelation.setText("母亲");
                            break;
                        case 3:
                            tvSecRelation.setText("爷爷");
                            break;
                        case 4:
                            tvSecRelation.setText("奶奶");
                            break;
                        case 5:
                            tvSecRelation.setText("外公");
                            break;
                        case 6:
                            tvSecRelation.setText("外婆");
                            break;
                        case 7:
                            tvSecRelation.setText("其他");
                            break;
                    }

                    //家长联系人2电话
                    if (TextUtils.isEmpty(model.getData().getS_phone())) {
                        // Hidden on an empty number for the same reason as the first contact's
                        // phone.
                        tvSecPhone.setVisibility(View.GONE);
                    } else {
                        tvSecPhone.setVisibility(View.VISIBLE);
                        tvSecPhone.setText(model.getData().getS_phone());
                    }

                } else {
                    // The progress dialog is still dismissed on this path, because dismissal
                    // happens before the code check.
                    ToastUtil.show(model.getMessage());
                }
            }
        });
    }

    /**
     * Each phone field asks for confirmation, then dials the number currently shown. ACTION_CALL
     * dials directly and needs the call permission at runtime; without it the dialler gets the
     * number (ACTION_DIAL).
     */
    @OnClick({R.id.btn_back, R.id.tv_first_phone, R.id.tv_sec_phone})
    public void onViewClicked(View view) {
        // The cases are the three views bound to this method; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }
            case R.id.tv_first_phone: {
                // The prompt and the dialled number are both read from tvFirstPhone at click time,
                // so they show what onNext last set.
                AlertDialogBuilder builder = new AlertDialogBuilder(Objects.requireNonNull(getContext()));
                builder.create();
                builder.setMessage("是否拨打电话\n" + tvFirstPhone.getText().toString());
                builder.setPositiveButton("确定", v -> {
                    Intent intent = new Intent();
                    // The permission is checked when the user confirms, not when the dialog opens,
                    // so a grant made in between is honoured.
                    intent.setAction(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
                    // The displayed text becomes the tel: URI unchanged.
                    intent.setData(Uri.parse("tel:" + tvFirstPhone.getText().toString()));
                    startActivity(intent);
                });
                // The cancel handler has no action of its own.
                builder.setNegativeButton("取消", v -> {

                });
                builder.show();
                break;
            }
            case R.id.tv_sec_phone: {
                // Mirrors the first phone case, but reads tvSecPhone for both the prompt and the
                // number.
                AlertDialogBuilder builder = new AlertDialogBuilder(Objects.requireNonNull(getContext()));
                builder.create();
                builder.setMessage("是否拨打电话\n" + tvSecPhone.getText().toString());
                builder.setPositiveButton("确定", v -> {
                    Intent intent = new Intent();
                    intent.setAction(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                            == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + tvSecPhone.getText().toString()));
                    startActivity(intent);
                });
                builder.setNegativeButton("取消", v -> {

                });
                builder.show();
                break;
            }
        }
    }

}
