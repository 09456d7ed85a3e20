/*
 * Screen for adding a follow-up record to the item whose id arrives as att_id. It shows the name
 * from the stored login model and today's date, lets the user pick an interviewee through
 * PickPopWindow, sets a yes/no flag from a radio group and takes an optional remark. Submit
 * requires an interviewee, sends the id, interviewee, flag and remark through
 * HomeLeaveDetailViewModel, and on response code 0 sets result 1000 and finishes, so a caller that
 * started the screen through go receives the result.
 */
package com.ellevio.kindergarten.manager.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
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

public class AddAffairLeaveTrackActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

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
    @BindView(R.id.tourism_y)
    RadioButton tourismY;
    @BindView(R.id.tourism_n)
    RadioButton tourismN;
    @BindView(R.id.rg_tourism)
    RadioGroup rgTourism;
    @BindView(R.id.ed_remark)
    EditText edRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Id read from the launching intent; it is 0 when the extra is missing.
     */
    private int attId;
    private HomeLeaveDetailViewModel viewModel;
    /**
     * List order fixes each option's id: index i gets value and id i + 1, so the first option is 1
     * and the seventh is 7.
     */
    private List<String> relations = Arrays.asList("父亲","母亲","爷爷","奶奶","外公","外婆","其他");
    /**
     * Built once in initView and reused by every PickPopWindow opened from this screen, so the
     * last pick stays marked.
     */
    private ArrayList<SelectModel> intervieweeModels = new ArrayList<>();
    /**
     * intervieweeId 0 means nothing has been picked, since option ids start at 1. tourismFlag
     * stays 0 until the radio group reports a change.
     */
    private int intervieweeId, tourismFlag;
    private String remark;

    /**
     * Starts this screen for a result; after a successful submit, the caller's onActivityResult
     * receives result code 1000.
     */
    public static void go(Activity activity, int requestCode, int attId) {
        Intent intent = new Intent(activity, AddAffairLeaveTrackActivity.class);
        intent.putExtra("att_id", attId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        tvTrackName.setText(SpUtils.getLoginModel().getName());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Shows the current date with the pattern yyyy-MM-dd; this is display only and is not sent
        // on submit.
        tvTrackTime.setText(sdf.format(Calendar.getInstance().getTime().getTime()));
    }

    @Override
    protected void initView() {
        tvTitle.setText("添加追踪");
        Intent intent = getIntent();
        // A missing extra gives 0.
        attId = intent.getIntExtra("att_id", 0);
        viewModel = getViewModel(HomeLeaveDetailViewModel.class);

        // Turns each relation label into a SelectModel whose key is the label and whose value and
        // id are the 1-based position.
        for (int i = 0; i < relations.size(); i++) {
            SelectModel model = new SelectModel();
            model.setKey(relations.get(i));
            model.setValue(String.valueOf(i + 1));
            model.setId(i + 1);
            intervieweeModels.add(model);
        }

        // onCheckedChanged keeps tourismFlag in step with the checked radio button.
        rgTourism.setOnCheckedChangeListener(this);

    }

    @OnClick({R.id.btn_back, R.id.ly_interviewee, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ly_interviewee:
                // A new popup is built on each tap, but always over the same intervieweeModels
                // list.
                PickPopWindow pickPopWindow = new PickPopWindow(getContext(), "被访人", intervieweeModels);
                // Only the id is stored and the key is shown; the value argument is ignored.
                pickPopWindow.setListener((key, value, id) -> {
                    intervieweeId = id;
                    tvInterviewee.setText(key);
                });
                pickPopWindow.show();
                break;
            case R.id.btn_submit:
                // Blocks submit until a pick has been made, because 0 never matches an option id.
                if (intervieweeId==0){
                    ToastUtil.show("请先选择被访人");
                    return;
                }
                // Read at submit time, so an empty box is sent as an empty string.
                remark = edRemark.getText().toString();
                // The progress dialog stays up until onNext dismisses it.
                getDialog().show();
                viewModel.submitTravelRemark(attId, intervieweeId, tourismFlag, remark, new ResponseObserver<BaseModel<Object>>(getDisposableList()) {
                    @Override
                    public void onNext(BaseModel<Object> objectBaseModel) {
                        // Guarded so the dialog is dismissed only while it is still present and
                        // showing.
                        if (getDialog()!=null && getDialog().isShowing())
                            getDialog().dismiss();
                        // Code 0 means success; any other code shows the returned message and
                        // leaves the screen open for another try.
                        if (objectBaseModel.getCode() == 0){
                            ToastUtil.show("添加成功");
                            // Sets result code 1000 before finishing, so the caller receives it in
                            // onActivityResult.
                            setResult(1000);
                            finish();
                        }
                        else
                            ToastUtil.showError(objectBaseModel.getMessage());
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_affair_leave_track;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves tourismFlag unchanged.
        switch (checkedId){
            case R.id.tourism_n:
                tourismFlag = 0;
                break;
            case R.id.tourism_y:
                tourismFlag = 1;
                break;
        }
    }
}
