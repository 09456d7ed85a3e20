/*
 * Hosts the home screen: a class label above three tabbed pages. initData fetches the class list,
 * picks the first class, and builds the three page fragments from its id and name. Tapping the
 * label toggles a class picker that is filled by a fresh fetch. Picking a class updates the label
 * and broadcasts the choice on EventBus.
 */
package com.ellevio.kindergarten.manager.ui.home.fragment;

import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.aac.BaseFragment;
import com.ellevio.kindergarten.manager.network.ResponseObserver;
import com.ellevio.kindergarten.manager.model.BaseModel;
import com.ellevio.kindergarten.manager.model.ClassesModel;
import com.ellevio.kindergarten.manager.model.SelectModel;
import com.ellevio.kindergarten.manager.ui.home.ClassesFilterPopWindow;
import com.ellevio.kindergarten.manager.ui.home.adapter.FragmentAdapter;
import com.ellevio.kindergarten.manager.ui.home.viewmodel.HomeViewModel;
import com.ellevio.kindergarten.manager.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tv_classes)
    TextView tvClasses;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private HomeViewModel viewModel;

    /**
     * Stays 0 and className stays null when the server returns no classes. The pages are then
     * built with those values.
     */
    private int classId;
    private String className;

    /**
     * The order must match the order of the fragments added in initData and the icon cases in
     * createTabView.
     */
    private List<String> tabTitles = Arrays.asList("幼儿出勤", "出勤记录", "幼儿档案");
    private FragmentAdapter adapter;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * A new popup is built on each open, so the selection marks always reflect the current
     * classId.
     */
    private ClassesFilterPopWindow classesFilterPopWindow;

    /**
     * The first tap fetches classes and shows the picker. A tap while the picker is showing only
     * closes it.
     */
    @OnClick(R.id.tv_classes)
    public void onViewClicked() {
        if (classesFilterPopWindow != null && classesFilterPopWindow.isShowing()) {
            classesFilterPopWindow.dismiss();
        } else {
            // Shown before the request and dismissed in onNext whatever the reply code.
            getDialog().show();
            viewModel.getClassesList(new ResponseObserver<BaseModel<List<ClassesModel>>>(getDisposableList()) {
                @Override
                public void onNext(BaseModel<List<ClassesModel>> model) {
                    if (getDialog() != null && getDialog().isShowing()) {
                        getDialog().dismiss();
                    }
                    if (model.getCode() == 0) {
                        for (ClassesModel classesModel : model.getData()) {
                            // Marks the current class so the picker opens with it highlighted. For
                            // example, if classId is 5 and the list has ids 3, 5 and 8, only the
                            // entry with id 5 gets setSelect(true).
                            if (classId == classesModel.getId()) {
                                classesModel.setSelect(true);
                            }
                        }
                        classesFilterPopWindow = new ClassesFilterPopWindow(Objects.requireNonNull(getActivity()), model.getData());
                        classesFilterPopWindow.show();
                        classesFilterPopWindow.setOnSelectListener((id, name) -> {
                            classId = id;
                            className = name;
                            tvClasses.setText(className);
                            SelectModel selectModel = new SelectModel();
                            selectModel.setId(classId);
                            selectModel.setValue(className);
                            // Broadcast the newly selected class to subscribers
                            Message message = new Message();
                            // Subscribers tell this event apart by what == 2. The SelectModel
                            // carries the new class id as id and its name as value.
                            message.what = 2;
                            message.obj = selectModel;
                            EventBus.getDefault().post(message);
                        });
                    } else {
                        ToastUtil.showError(model.getMessage());
                    }
                }
            });
        }

    }

    /**
     * Must run after setupWithViewPager, which creates the tabs. If fewer tabs exist than titles,
     * getTabAt returns null and setCustomView throws.
     */
    private void setupTabViews() {
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            tab.setCustomView(createTabView(i));
        }
    }

    @Override
    protected void initData() {
        // No loading dialog is shown here, unlike onViewClicked. The pages and tabs are built only
        // after a successful reply, so a failed reply leaves the ViewPager empty.
        viewModel.getClassesList(new ResponseObserver<BaseModel<List<ClassesModel>>>(getDisposableList()) {
            @Override
            public void onNext(BaseModel<List<ClassesModel>> model) {
                if (model.getCode() == 0) {
                    // With an empty list, classId and className keep their current values (0 and
                    // null on first load). The three pages are still created below.
                    if (model.getData().size() > 0) {
                        model.getData().get(0).setSelect(true);
                        classId = model.getData().get(0).getId();
                        className = model.getData().get(0).getName();
                        tvClasses.setText(className);
                    } else {
                        tvClasses.setText("暂无班级");
                    }
                    // The fragments list is appended to, not cleared, and passed whole to the
                    // adapter.
                    fragments.add(new HomeAttendanceFragment(classId, className));
                    fragments.add(new HomeAttendanceRecordFragment(classId, className));
                    fragments.add(new HomeChildrenFileFragment(classId, className));

                    adapter = new FragmentAdapter(getChildFragmentManager(), fragments, tabTitles);
                    viewpager.setAdapter(adapter);
                    // A limit of 2 keeps every page alive from any position. For example, on page
                    // 0, pages 1 and 2 are within two steps, so none of the three is destroyed
                    // when swiping.
                    viewpager.setOffscreenPageLimit(2);
                    tablayout.setupWithViewPager(viewpager);
                    setupTabViews();
                } else {
                    ToastUtil.showError(model.getMessage());
                }
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initView(View view) {
        // initData and onViewClicked both call viewModel, so they depend on this assignment having
        // run first.
        viewModel = getViewModel(HomeViewModel.class);
    }

    public View createTabView(int position) {
        Drawable drawable;
        // Inflated with no parent, so the layout params in the root of item_tab are not applied
        // from a container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setText(tabTitles.get(position));
        // Each of positions 0 to 2 gets its own left icon. Any other position gets the title text
        // alone.
        switch (position) {
            case 0:
                drawable = Objects.requireNonNull(getContext()).getDrawable(R.drawable.food_child_attendance_icon);
                // setCompoundDrawables draws nothing unless bounds are set. The drawable's minimum
                // size is used as its size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleView.setCompoundDrawables(drawable, null, null, null);
                break;
            case 1:
                drawable = Objects.requireNonNull(getContext()).getDrawable(R.drawable.food_attendance_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleView.setCompoundDrawables(drawable, null, null, null);
                break;
            case 2:
                drawable = Objects.requireNonNull(getContext()).getDrawable(R.drawable.food_child_file_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                titleView.setCompoundDrawables(drawable, null, null, null);
                break;
        }

        return view;
    }
}
