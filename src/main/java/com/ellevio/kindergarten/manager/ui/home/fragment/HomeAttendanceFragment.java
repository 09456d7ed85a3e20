/*
 * Shows the children of one class in a four-column grid and lets the user change a child's
 * attendance. The class id and name come from the constructor arguments, and later from bus
 * messages with what == 2. Each class change, the first initData call and each pull-to-refresh
 * runs loadChildren, which refills childList from the view model and redraws the adapter. Tapping
 * a child with status 0 to 3 opens AttendanceTypePopWindow. Types 1 and 2 then go through
 * LeavePopWindow before the update request; other types are sent at once. loadChildren uses the
 * view model, adapter and refresh layout that initView sets up, so initView has to run before
 * initData or any bus event.
 */
package com.ellevio.kindergarten.manager.ui.home.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.ellevio.kindergarten.manager.ui.home.adapter.HomeAttendanceAdapter;
import com.ellevio.kindergarten.manager.ui.home.viewmodel.HomeViewModel;
import com.ellevio.kindergarten.manager.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeAttendanceFragment extends BaseFragment implements OnItemClickListener, OnRefreshListener {

    /**
     * Built in initView over childList; loadChildren notifies it after refilling that list.
     */
    private HomeAttendanceAdapter attendanceAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;

    private HomeViewModel viewModel;

    /**
     * Class id sent with every children list request; it is 0 if the arguments hold no id, because
     * getInt falls back to 0.
     */
    private int selectedId;

    /**
     * Class name passed to AttendanceTypePopWindow as its last argument.
     */
    private String selectedValue;

    /**
     * Backing list for the adapter, and tap positions index into it; this class only clears and
     * refills it, never reassigns it.
     */
    List<ChildModel> childList = new ArrayList<>();

    /**
     * Used when the framework recreates the fragment; onCreate then reads the id and name back
     * from the restored arguments.
     */
    public HomeAttendanceFragment() {
    }

    /**
     * The class id and name start from the constructor, kept in the arguments for a restored
     * fragment, and are later replaced by bus events with what == 2.
     */
    public HomeAttendanceFragment(int selectedId, String value) {
        this.selectedId = selectedId;
        this.selectedValue = value;
        // Unlike the two fields above, the arguments survive recreation, and onCreate reads them
        // back.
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
     * Reloads the child list for selectedId. The empty date string
     * asks for the list without a date.
     */
    private void loadChildren() {
        // 考勤班级项目
        viewModel.getChildrenList(selectedId, "", new ResponseObserver<BaseModel<List<ChildModel>>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<List<ChildModel>> res) {
                // finishRefresh runs for both outcomes, so the pull-to-refresh indicator stops
                // even when the server returns an error code.
                smartRefreshLayout.finishRefresh();
                // Code 0 is success and replaces the rows in place. Any other code keeps the old
                // rows and shows the server message as a toast.
                if (res.getCode() == 0) {
                    childList.clear();
                    // addAll needs a non-null data list on success; an empty list leaves the grid
                    // empty.
                    childList.addAll(res.getData());

                    attendanceAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(res.getMessage());
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so it may touch the adapter and views. Only what == 2 is
     * handled, and obj must be a SelectModel or the cast throws ClassCastException. The new id and
     * name replace the current ones before the reload.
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
        // Pairs with the register call in initView, so each created view registers once; EventBus
        // rejects a subscriber that registers twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_attendance, container, false);
    }

    @Override
    protected void initData() {
        // First load; besides the view model, loadChildren needs the adapter and the refresh
        // layout from initView.
        loadChildren();
    }

    @Override
    protected void initView(View v) {
        // Registered with the view, so the unregister in onDestroyView balances it.
        EventBus.getDefault().register(this);

        // The view model must be set before initData runs loadChildren, which calls it.
        viewModel = getViewModel(HomeViewModel.class);

        // 考勤班级项目
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        // Four children per row.
        recyclerView.setLayoutManager(layoutManager);

        attendanceAdapter = new HomeAttendanceAdapter(R.layout.item_home_attendance_list, childList);
        attendanceAdapter.setAnimationEnable(true);
        // With first-only set, the fade-in plays only the first time each row appears, not again
        // when rows are rebound during scrolling.
        attendanceAdapter.setAnimationFirstOnly(true);
        // 动画效果
        attendanceAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // 点击event
        attendanceAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(attendanceAdapter);

        smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used, because one request returns the whole list.
        smartRefreshLayout.setEnableLoadMore(false);


    }



    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-down reload for the current class; loadChildren's onNext ends the refresh
        // animation.
        loadChildren();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Only statuses 0 to 3 open the popup; a tap on a child with any other status does
        // nothing. position is used directly as an index into childList.
        if (childList.get(position).getStatus() == 0
                || childList.get(position).getStatus() == 1
                || childList.get(position).getStatus() == 2
                || childList.get(position).getStatus() == 3) {
            AttendanceTypePopWindow popWindow = new AttendanceTypePopWindow(
                    Objects.requireNonNull(getActivity()),
                    childList.get(position).getStatus(),
                    childList.get(position).getAtt_id(),
                    childList.get(position).getChild_id(),
                    childList.get(position).getName(),
                    selectedValue
            );
            popWindow.show();
            // The lambda receives the chosen type together with the attendance id, child id, child
            // name and class name.
            popWindow.setOnSelectListener((type, att_id, child_id, childName, className) -> {

                // Types 1 and 2 need a second popup to collect a reason and a remark before
                // submitting. Every other type is submitted at once with empty reason and remark.
                if (type == 1 || type == 2) {
                    LeavePopWindow leavePopWindow = new LeavePopWindow(Objects.requireNonNull(getActivity()), type, att_id, child_id, childName, className);
                    leavePopWindow.show();
                    leavePopWindow.setOnConfirmListener((leaveType, reason, remark) -> {
                        // The progress dialog is shown before the request. leaveType from the
                        // leave popup is what gets submitted, not the type picked first.
                        getDialog().show();
                        viewModel.updateChildAttendance(
                                child_id,
                                att_id,
                                leaveType,
                                reason,
                                remark,
                                new AttendanceSubmitObserver(
                                        this,
                                        getDisposableList(),
                                        position,
                                        leaveType,
                                        adapter
                                )
                        );
                    });
                } else {
                    // Same request and observer as the leave path, with the picked type sent as
                    // is.
                    getDialog().show();
                    viewModel.updateChildAttendance(
                            child_id,
                            att_id,
                            type, "", "",
                            new AttendanceSubmitObserver(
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
