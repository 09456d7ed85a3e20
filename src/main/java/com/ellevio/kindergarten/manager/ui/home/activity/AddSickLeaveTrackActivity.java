/*
 * Collects one sick-leave follow-up record for the leave id passed to go and posts it through
 * HomeLeaveDetailViewModel.submitSickLeave. initData turns three fixed label lists into
 * SelectModel lists for the pickers. Each picker writes the chosen id, or the joined labels, back
 * into a field. The two radio groups set 0/1 flags through onCheckedChanged, and the submit branch
 * checks the inputs in a fixed order before sending. On a response with code 0 it sets result code
 * 1000 and finishes, which is the code a caller waiting in onActivityResult can test for.
 */
package com.ellevio.kindergarten.manager.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.aac.BaseActivity;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.SelectModel;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.ui.home.PickMultiplePopWindow;
import com.ellevio.kindergarten.manager.ui.home.PickPopWindow;
import com.ellevio.kindergarten.manager.ui.home.viewmodel.HomeLeaveDetailViewModel;
import com.ellevio.kindergarten.manager.util.SpUtils;
import com.ellevio.kindergarten.manager.util.ToastUtil;
import com.ellevio.kindergarten.manager.widget.CompatToolbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own checked-change listener for both radio groups; the handler tells the groups
 * apart only by the checked button's id.
 */
public class AddSickLeaveTrackActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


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
    @BindView(R.id.tv_track_name)
    TextView tvTrackName;
    @BindView(R.id.tv_track_time)
    TextView tvTrackTime;
    @BindView(R.id.ly_track_time)
    RelativeLayout lyTrackTime;
    @BindView(R.id.tv_interviewee)
    TextView tvInterviewee;
    @BindView(R.id.ly_interviewee)
    RelativeLayout lyInterviewee;
    @BindView(R.id.tv_symptom)
    TextView tvSymptom;
    @BindView(R.id.ly_symptom)
    RelativeLayout lySymptom;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ly_status)
    RelativeLayout lyStatus;
    @BindView(R.id.infection_y)
    RadioButton infectionY;
    @BindView(R.id.infection_n)
    RadioButton infectionN;
    @BindView(R.id.rg_infection)
    RadioGroup rgInfection;
    @BindView(R.id.hospitalized_y)
    RadioButton hospitalizedY;
    @BindView(R.id.hospitalized_n)
    RadioButton hospitalizedN;
    @BindView(R.id.rg_hospitalized)
    RadioGroup rgHospitalized;
    @BindView(R.id.ed_result)
    EditText edResult;
    @BindView(R.id.ed_hospital)
    EditText edHospital;
    @BindView(R.id.ed_remark)
    EditText edRemark;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Leave record id read from the att_id extra; it is 0 when the extra is absent and is sent
     * as-is to submitSickLeave.
     */
    private int attId;
    private HomeLeaveDetailViewModel viewModel;

    /**
     * Labels for the multi-pick; each label's position plus one becomes its SelectModel id and
     * value.
     */
    private List<String> symptomOptions = Arrays.asList("发热", "咳嗽", "出疹", "红眼", "腮腺肿大", "丙肝", "腹泻", "呕吐", "猩红热", "其他");
    private ArrayList<SelectModel> symptomModels = new ArrayList<>();
    /**
     * Ids of the single picks; both stay 0 until a picker reports a choice, and submit stops while
     * either is still 0.
     */
    private int statusId, intervieweeId;
    private List<String> statusOptions = Arrays.asList("稳定", "加重", "减轻", "痊愈");
    private ArrayList<SelectModel> statusModels = new ArrayList<>();
    /**
     * Joined labels from the symptom multi-pick; null until something is chosen, which
     * TextUtils.isEmpty treats as missing.
     */
    private String symptom;
    private String diagnosisResult;
    private String hospitalName;
    private String remark;
    /**
     * Flags sent as 1 or 0; int fields start at 0, so a radio group nobody touched is submitted
     * the same as its n button.
     */
    private int infectionValue;
    private int hospitalizedValue;

    private List<String> intervieweeOptions = Arrays.asList("父亲", "母亲", "爷爷", "奶奶", "外公", "外婆", "其他");
    private ArrayList<SelectModel> intervieweeModels = new ArrayList<>();


    /**
     * Starts the screen for a result; the requestCode comes back unchanged in the caller's
     * onActivityResult, together with result code 1000 after a successful submit.
     */
    public static void go(Activity activity, int requestCode, int attId) {
        Intent intent = new Intent(activity, AddSickLeaveTrackActivity.class);
        intent.putExtra("att_id", attId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        // One listener serves both groups, so a new button in either group needs its own case in
        // onCheckedChanged.
        rgInfection.setOnCheckedChangeListener(this);
        rgHospitalized.setOnCheckedChangeListener(this);
        // ids start at 1 so that 0 means nothing has been picked
        for (int i = 0; i < intervieweeOptions.size(); i++) {
            SelectModel selectModel = new SelectModel();
            selectModel.setKey(intervieweeOptions.get(i));
            selectModel.setValue(String.valueOf(i + 1));
            selectModel.setId(i + 1);
            intervieweeModels.add(selectModel);
        }
        // Same numbering as the interviewee list: the tenth symptom label, for example, gets value
        // "10" and id 10.
        for (int i = 0; i < symptomOptions.size(); i++) {
            SelectModel selectModel = new SelectModel();
            selectModel.setKey(symptomOptions.get(i));
            selectModel.setValue(String.valueOf(i + 1));
            selectModel.setId(i + 1);
            symptomModels.add(selectModel);
        }
        for (int i = 0; i < statusOptions.size(); i++) {
            SelectModel selectModel = new SelectModel();
            selectModel.setKey(statusOptions.get(i));
            selectModel.setValue(String.valueOf(i + 1));
            selectModel.setId(i + 1);
            statusModels.add(selectModel);
        }
        // The tracking person shown is the logged-in user from SpUtils; it is for display only and
        // is not passed to submitSickLeave.
        tvTrackName.setText(SpUtils.getLoginModel().getName());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // format gets the current epoch milliseconds as a Long, which DateFormat accepts as a
        // Number; the text is today's date in the device's default time zone, in yyyy-MM-dd form.
        String date = simpleDateFormat.format(Calendar.getInstance().getTime().getTime());
        tvTrackTime.setText(date);
    }

    @Override
    protected void initView() {
        tvTitle.setText("添加追踪");
        attId = getIntent().getIntExtra("att_id", 0);
        viewModel = getViewModel(HomeLeaveDetailViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_sick_leave_track;
    }


    /**
     * One handler for five clickable views; the binding class routes each of them here, and the
     * switch picks the branch by view id.
     */
    @OnClick({R.id.btn_back, R.id.ly_interviewee, R.id.ly_symptom, R.id.ly_status, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ly_interviewee:
                // A new picker is built on each click from the shared model list; its callback
                // overwrites intervieweeId, so picking again replaces the earlier choice.
                PickPopWindow pickPopWindow = new PickPopWindow(getContext(), "被访人", intervieweeModels);
                pickPopWindow.setListener(new PickPopWindow.SingleSelectListener() {
                    @Override
                    public void onSelected(String key, String value, int id) {
                        intervieweeId = id;
                        tvInterviewee.setText(key);
                    }
                });
                pickPopWindow.show();
                break;
            case R.id.ly_symptom:
                // The multi-pick reports all its choices as one key string, and that same string
                // fills the label and is submitted as symptom.
                PickMultiplePopWindow multiplePopWindow = new PickMultiplePopWindow(getContext(), "主要症状", symptomModels);
                multiplePopWindow.setListener(new PickMultiplePopWindow.MultiSelectListener() {

                    @Override
                    public void onSelected(String key, String value) {
                        // Only the joined labels (the keys) are kept; the multi-pick's value is
                        // always empty.
                        symptom = key;
                        tvSymptom.setText(key);
                    }
                });
                multiplePopWindow.show();
                break;
            case R.id.ly_status:
                PickPopWindow statusPopWindow = new PickPopWindow(getContext(), "目前状态", statusModels);
                statusPopWindow.setListener(new PickPopWindow.SingleSelectListener() {
                    @Override
                    public void onSelected(String key, String value, int id) {
                        statusId = id;
                        tvStatus.setText(key);
                    }
                });
                statusPopWindow.show();
                break;
            case R.id.btn_submit:
                // Checks run in screen order and stop at the first failure, so each tap shows at
                // most one toast. For example, with an interviewee and symptoms picked but no
                // status, only the status message appears and nothing is sent.
                if (intervieweeId == 0) {
                    ToastUtil.showToast("请先选择被访人");
                    return;
                }
                if (TextUtils.isEmpty(symptom)) {
                    ToastUtil.showToast("请先选择主要症状");
                    return;
                }
                if (statusId == 0) {
                    ToastUtil.showToast("请先选择目前状态");
                    return;
                }
                // Text fields are read only at submit time, so any edit made before the tap is
                // included.
                diagnosisResult = edResult.getText().toString();
                if (TextUtils.isEmpty(diagnosisResult)) {
                    ToastUtil.showToast("请先填写诊断结果");
                    return;
                }
                hospitalName = edHospital.getText().toString();
                if (TextUtils.isEmpty(hospitalName)) {
                    ToastUtil.showToast("请先填写就医医院");
                    return;
                }
                // The remark is the only input allowed to be empty.
                remark = edRemark.getText().toString();
                // The progress dialog is dismissed only inside onNext; this observer overrides no
                // other callback.
                getDialog().show();
                viewModel.submitSickLeave(attId, intervieweeId, symptom, diagnosisResult, hospitalName, statusId, infectionValue, hospitalizedValue, remark, new ResponseObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> objectBaseModel) {
                        if (getDialog() != null && getDialog().isShowing()) {
                            getDialog().dismiss();
                        }
                        // Code 0 means success; any other code shows the server message and leaves
                        // the form open, so the user can submit again.
                        if (objectBaseModel.getCode() == 0) {
                            ToastUtil.showToast("添加成功");
                            // A caller that compares resultCode against 1000 treats this as a
                            // successful add.
                            setResult(1000);
                            finish();
                        } else {
                            ToastUtil.showMessage(objectBaseModel.getMessage());
                        }
                    }
                });

                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button ids differ across the two groups, so the group argument is not needed. A cleared
        // group reports -1, matches no case and leaves its flag unchanged.
        switch (checkedId) {
            case R.id.infection_y:
                infectionValue = 1;
                break;
            case R.id.infection_n:
                infectionValue = 0;
                break;
            case R.id.hospitalized_y:
                hospitalizedValue = 1;
                break;
            case R.id.hospitalized_n:
                hospitalizedValue = 0;
                break;
        }
    }
}
