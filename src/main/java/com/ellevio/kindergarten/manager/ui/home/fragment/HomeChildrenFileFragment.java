/*
 * Shows the children of one class in a four-column grid and opens a child's detail screen when the
 * child is tapped. The class id comes from the constructor arguments and later from what == 2 bus
 * messages. Each change, the first initData call and every pull-to-refresh runs loadChildren,
 * which requests the children with an empty date string and refills childList. loadChildren uses
 * the view model, adapter and refresh layout set in initView, so initView has to come first.
 */
package com.ellevio.kindergarten.manager.ui.home.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.ellevio.kindergarten.manager.ui.home.activity.ChildrenFileDetailActivity;
import com.ellevio.kindergarten.manager.ui.home.adapter.HomeChildrenFileAdapter;
import com.ellevio.kindergarten.manager.ui.home.viewmodel.HomeViewModel;
import com.ellevio.kindergarten.manager.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeChildrenFileFragment extends BaseFragment implements OnItemClickListener, OnRefreshListener {

    private HomeChildrenFileAdapter childrenFileAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private HomeViewModel viewModel;

    /**
     * Class id for every request; it is 0 if the arguments lack it.
     */
    private int selectedId;

    /**
     * Backing list for the adapter and for the tap lookup; it is cleared and refilled in place.
     */
    private List<ChildModel> childList = new ArrayList<>();

    /**
     * Used when the framework recreates the fragment; onCreate reads the id from the restored
     * arguments.
     */
    public HomeChildrenFileFragment() {
    }

    /**
     * Only the id is written to the arguments, so a recreated fragment restores the id alone.
     */
    public HomeChildrenFileFragment(int selectedId, String selectedValue) {
        this.selectedId = selectedId;
        Bundle arguments = new Bundle();
        arguments.putInt("selectedId", selectedId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the framework restores comes through the no-argument constructor.
        selectedId = requireArguments().getInt("selectedId");
    }

    private void loadChildren() {
        // The empty date string requests the list without a day.
        viewModel.getChildrenList(selectedId, "", new ResponseObserver<BaseModel<List<ChildModel>>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<List<ChildModel>> res) {
                // Ends the refresh indicator whether or not the request succeeded.
                smartRefreshLayout.finishRefresh();
                // Code 0 replaces the rows in place. Other codes keep the old rows and toast the
                // server message.
                if (res.getCode() == 0) {
                    childList.clear();
                    childList.addAll(res.getData());

                    childrenFileAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(res.getMessage());
                }
            }
        });
    }

    /**
     * Main-thread handler. Only what == 2 is handled, and obj must be a SelectModel or the cast
     * throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMessage(Message msg){
        if (msg.what == 2) {
            SelectModel selectModel = (SelectModel) msg.obj;
            // Only the id drives the reload; the class name from the event is not kept.
            selectedId = selectModel.getId();
            loadChildren();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in initView, so each new view registers once.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_children_file, container, false);
    }

    @Override
    protected void initData() {
        loadChildren();
    }

    @Override
    protected void initView(View v) {
        EventBus.getDefault().register(this);

        // Needed by loadChildren, which initData calls.
        viewModel = getViewModel(HomeViewModel.class);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);

        childrenFileAdapter = new HomeChildrenFileAdapter(R.layout.item_home_attendance_record_list, childList);
        childrenFileAdapter.setAnimationEnable(true);
        // The fade-in plays only the first time each row appears.
        childrenFileAdapter.setAnimationFirstOnly(true);
        // 动画效果
        childrenFileAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // 点击event
        childrenFileAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(childrenFileAdapter);

        smartRefreshLayout.setOnRefreshListener(this);
        // Pull-down only, because one request returns the whole list.
        smartRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads for the current class id.
        loadChildren();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Opens the detail screen with the tapped child's id; position indexes childList.
        ChildrenFileDetailActivity.go(getContext(), childList.get(position).getChild_id());
    }

}
