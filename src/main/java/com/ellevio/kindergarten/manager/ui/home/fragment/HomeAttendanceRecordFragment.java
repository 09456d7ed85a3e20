/*
 * Shows the attendance of one class for one chosen day in a four-column grid and lets the user
 * change a child's attendance. selectedDate holds the day as yyyy年MM月dd日 text. initData sets it to
 * today, the before and after arrows move it by one day, and the tvDay picker sets it to any day
 * up to today. Each date change, class change from a what == 2 bus message, and pull-to-refresh
 * calls loadChildren, which converts the date to yyyy-MM-dd, fetches the children for that class
 * and day, and refills childList. Taps on children with status 0 to 3 lead through
 * AttendanceTypePopWindow, and for types 1 and 2 through LeavePopWindow, to an update request.
 */
package com.ellevio.kindergarten.manager.ui.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.aac.BaseFragment;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.ChildModel;
import com.ellevio.kindergarten.manager.model.SelectModel;
import com.ellevio.kindergarten.manager.ui.home.AttendanceTypePopWindow;
import com.ellevio.kindergarten.manager.ui.home.LeavePopWindow;
import com.ellevio.kindergarten.manager.ui.home.adapter.HomeAttendanceRecordAdapter;
import com.ellevio.kindergarten.manager.ui.home.viewmodel.HomeViewModel;
import com.ellevio.kindergarten.manager.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAttendanceRecordFragment extends BaseFragment implements OnItemClickListener, OnRefreshListener {

    /**
     * Adapter over childList; loadChildren redraws it after each refill.
     */
    private HomeAttendanceRecordAdapter recordAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvDayBefore)
    TextView tvDayBefore;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvDayAfter)
    TextView tvDayAfter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private HomeViewModel viewModel;

    /**
     * Class id for each request; bus events replace it.
     */
    private int selectedId;

    /**
     * Class name passed to AttendanceTypePopWindow.
     */
    private String selectedValue;

    /**
     * Day shown in tvDay, in the yyyy年MM月dd日 form that the day arrows parse. It is null until
     * initData sets it, and loadChildren needs it set.
     */
    private String selectedDate;

    /**
     * Backing list for the grid; rows are looked up by tap position.
     */
    List<ChildModel> childList = new ArrayList<>();


    /**
     * Used when the framework recreates the fragment; onCreate takes the id and name from the
     * restored arguments.
     */
    public HomeAttendanceRecordFragment() {
    }

    public HomeAttendanceRecordFragment(int selectedId, String value) {
        this.selectedId = selectedId;
        this.selectedValue = value;
        // Stores the id and name so onCreate can read them back after recreation.
        Bundle arguments = new Bundle();
        arguments.putInt("selectedId", selectedId);
        arguments.putString("selectedValue", value);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the framework restores comes through the no-argument constructor.
        selectedId = requireArguments().getInt("selectedId");
        selectedValue = requireArguments().getString("selectedValue");
    }

    /**
     * Fetches the children for selectedId on selectedDate and replaces childList on success.
     */
    private void loadChildren() {
        // Turns the shown text into dash form: yyyy年MM月dd日 becomes yyyy-MM-dd, since 年 and 月 turn
        // into dashes and 日 is dropped. A null selectedDate would throw here.
        String timeValue = selectedDate.replace("年", "-").replace("月","-").replace("日","");
        viewModel.getChildrenList(selectedId, timeValue, new ResponseObserver<BaseModel<List<ChildModel>>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<List<ChildModel>> res) {
                // Stops the refresh indicator on both success and error codes.
                smartRefreshLayout.finishRefresh();

                // Code 0 replaces the rows in place. Other codes keep the old rows and toast the
                // server message.
                if (res.getCode() == 0) {
                    childList.clear();
                    childList.addAll(res.getData());

                    recordAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(res.getMessage());
                }
            }
        });
    }

    /**
     * Runs on the main thread for what == 2 messages, whose obj is cast to SelectModel. Only the
     * class changes; the selected day stays as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMessage(Message msg){
        if (msg.what == 2) {
            SelectModel selectModel = (SelectModel) msg.obj;
            selectedId = selectModel.getId();
            selectedValue = selectModel.getValue();
            loadChildren();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in initView, so a new view can register again without EventBus
        // rejecting a duplicate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the three day controls. Each path that changes selectedDate sets tvDay before
     * reloading, so the label and the request show the same day.
     */
    @OnClick({R.id.tvDayBefore, R.id.tvDay, R.id.tvDayAfter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDayBefore:
                try {
                    // Same pattern as initData and the picker, so parse accepts the text they
                    // wrote.
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                    // Subtracting 1000 * 60 * 60 * 24 = 86,400,000 ms from the parsed day steps
                    // back one day; the product fits in an int.
                    Date previousDate = new Date(Objects.requireNonNull(dateFormat.parse(selectedDate)).getTime() - 1000 * 60 * 60 * 24);
                    selectedDate = dateFormat.format(previousDate);
                    tvDay.setText(selectedDate);
                    loadChildren();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvDay:
                // The picker range runs from a fixed start year to today, so no future day can be
                // picked here.
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                startDate.set(1900, Calendar.JANUARY, 1);
                // Upper end of the range is today's year, month and day.
                endDate.set(
                        Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                );

                // Called with the picked date, which it reformats to the shown pattern, displays
                // and reloads for.
                TimePickerBuilder startDatePickerView = new TimePickerBuilder(getActivity(), (date, v) -> {
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                    selectedDate = dateFormat.format(date.getTime());
                    tvDay.setText(selectedDate);
                    loadChildren();
                });
                // Texts of the submit and cancel buttons, coloured on the next two lines.
                startDatePickerView.setSubmitText("完成");
                startDatePickerView.setCancelText("取消");
                startDatePickerView.setSubmitColor(getActivity().getColor(R.color.green_text_color));
                startDatePickerView.setCancelColor(getActivity().getColor(R.color.gray_color_title));
                startDatePickerView.setContentTextSize(16);
                startDatePickerView.setRangDate(startDate, endDate);
                // Labels only the year, month and day wheels; the other three label slots stay
                // empty.
                startDatePickerView.setLabel("年", "月", "日", "", "", "");
                // The picker is attached to the activity's content view.
                startDatePickerView.setDecorView(getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
                TimePickerView pvStart = startDatePickerView.build();
                // Opens on today, not on the day currently held in selectedDate.
                pvStart.setDate(Calendar.getInstance());
                pvStart.show();
                break;
            case R.id.tvDayAfter:
                try {
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                    // Adds one day, 86,400,000 ms, to the parsed day. Unlike the picker, this path
                    // can move past today.
                    Date nextDate = new Date(Objects.requireNonNull(dateFormat.parse(selectedDate)).getTime() + 1000 * 60 * 60 * 24);
                    selectedDate = dateFormat.format(nextDate);
                    tvDay.setText(selectedDate);
                    loadChildren();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_attendance_record, container, false);
    }

    @Override
    protected void initData() {
        // Sets today before the first load, because loadChildren reads selectedDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // Passes the time in milliseconds; DateFormat.format accepts a Number as well as a Date.
        selectedDate = sdf.format(Calendar.getInstance().getTime().getTime());
        tvDay.setText(selectedDate);
        loadChildren();
    }

    @Override
    protected void initView(View v) {
        // Registered with the view; onDestroyView unregisters it.
        EventBus.getDefault().register(this);

        // Must be set before initData calls loadChildren.
        viewModel = getViewModel(HomeViewModel.class);

        // 考勤班级项目
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        // Four children per row.
        recyclerView.setLayoutManager(layoutManager);

        recordAdapter = new HomeAttendanceRecordAdapter(R.layout.item_home_attendance_record_list, childList);
        recordAdapter.setAnimationEnable(true);
        // The fade-in plays only the first time each row appears.
        recordAdapter.setAnimationFirstOnly(true);
        // 动画效果
        recordAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // 点击event
        recordAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(recordAdapter);

        smartRefreshLayout.setOnRefreshListener(this);
        // Pull-down only, because one request returns the whole day.
        smartRefreshLayout.setEnableLoadMore(false);


    }



    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads for the current class and day.
        loadChildren();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Statuses 0 to 3 open the type popup; a tap on a child with any other status is ignored.
        if (childList.get(position).getStatus() == 0
                || childList.get(position).getStatus() == 1
                || childList.get(position).getStatus() == 2
                || childList.get(position).getStatus() == 3) {
            // Built from the tapped child's status, attendance id, child id and name, plus the
            // class name.
            AttendanceTypePopWindow popWindow = new AttendanceTypePopWindow(
                    Objects.requireNonNull(getActivity()),
                    childList.get(position).getStatus(),
                    childList.get(position).getAtt_id(),
                    childList.get(position).getChild_id(),
                    childList.get(position).getName(),
                    selectedValue
            );
            popWindow.show();
            popWindow.setOnSelectListener((type, att_id, child_id, childName, className) -> {

                // Types 1 and 2 need the extra popup. Other types are submitted straight away with
                // empty reason and remark.
                if (type == 1 || type == 2) {
                    LeavePopWindow leavePopWindow = new LeavePopWindow(Objects.requireNonNull(getActivity()), type, att_id, child_id, childName, className);
                    leavePopWindow.show();
                    leavePopWindow.setOnConfirmListener((leaveType, reason, remark) -> {
                        // Progress dialog shown before the update; the leave type from the second
                        // popup is sent, not the first pick.
                        getDialog().show();
                        viewModel.updateChildAttendance(
                                child_id,
                                att_id,
                                leaveType,
                                reason,
                                remark,
                                new RecordSubmitObserver(
                                        this,
                                        getDisposableList(),
                                        position,
                                        leaveType,
                                        adapter
                                )
                        );
                    });
                } else {
                    // Same observer setup as the leave path, with the first pick as the type.
                    getDialog().show();
                    viewModel.updateChildAttendance(
                            child_id,
                            att_id,
                            type, "", "",
                            new RecordSubmitObserver(
                                    this,
                                    getDisposableList(),
                                    position,
                                    type, adapter
                            )
                    );
                }

            });
        }
    }
}
