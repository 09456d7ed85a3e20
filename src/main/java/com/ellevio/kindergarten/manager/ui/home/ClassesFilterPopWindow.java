/*
 * Full-screen drop-down popup that shows the given classes in a three-column grid and reports the
 * one the user taps. The constructor binds the layout, builds an adapter over the supplied list
 * and registers the popup as its item-click handler; show hangs it below the activity's
 * viewDivider view. Tapping an item moves the selected flag on the shared models to that item,
 * notifies the listener with its id and name, and dismisses. Tapping view_divider closes without
 * choosing. Unlike the other popups, it does not dim the activity window.
 */
package com.ellevio.kindergarten.manager.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.model.ClassesModel;
import com.ellevio.kindergarten.manager.popup.BasePopWindow;

import java.util.List;

/**
 * 班级筛选
 */

public class ClassesFilterPopWindow extends BasePopWindow implements OnItemClickListener {

    private Activity activity;
    /**
     * Item-click positions index this list directly, so it must keep the same order as the data
     * handed to the adapter.
     */
    private List<ClassesModel> classes;
    private View rootView;
    private ClassesAdapter adapter;
    private ClassSelectedListener listener;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_divider)
    View viewDivider;

    public ClassesFilterPopWindow(Activity activity, List<ClassesModel> classes) {
        super();
        this.activity = activity;
        this.classes = classes;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.pop_window_classes_filter, null);
        ButterKnife.bind(this, rootView);

        // Three columns; for example, seven classes fill rows of 3, 3 and 1.
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new ClassesAdapter(R.layout.item_filter_classes, classes);
        adapter.setAnimationEnable(true);
        // The alpha fade-in plays only the first time each item appears, not when it is bound
        // again after scrolling back.
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.popMenuAnimTop);
        setBackgroundDrawable(new ColorDrawable(0));
        // No dismiss work is needed, because show never dims the window.
        setOnDismissListener(new EmptyDismissListener());
    }

    public void setOnSelectListener(ClassSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Clears every flag first so at most one class stays selected; tapping position 2 leaves
        // only classes.get(2) marked. The adapter is not refreshed because the popup closes
        // immediately, but a later popup built from the same models highlights this choice.
        for (ClassesModel model : classes) {
            model.setSelect(false);
        }
        classes.get(position).setSelect(true);

        // setOnSelectListener must have been called before the first tap.
        listener.onClassSelected(classes.get(position).getId(), classes.get(position).getName());
        dismiss();
    }

    class EmptyDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
        }
    }

    @OnClick({R.id.view_divider, R.id.recycler_view})
    public void onViewClicked(View view) {
        // view_divider closes the popup; a click on the grid's own background is taken with no
        // action, and item taps go through onItemClick instead.
        switch (view.getId()) {
            case R.id.view_divider:
                dismiss();
                break;
            case R.id.recycler_view:
                break;
        }
    }

    /**
     * The anchor is the activity's view with id viewDivider, which is distinct from this layout's
     * view_divider; the popup opens directly beneath it with no offset.
     */
    public void show() {
        showAsDropDown(activity.findViewById(R.id.viewDivider), 0, 0, Gravity.TOP);
    }

    class ClassesAdapter extends BaseQuickAdapter<ClassesModel, BaseViewHolder> {
        public ClassesAdapter(int layoutResId, @Nullable List<ClassesModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, ClassesModel item) {
            helper.setText(R.id.tv_class_name, item.getName());
            if (item.isSelect()) {
                helper.setTextColor(R.id.tv_class_name, getContext().getColor(R.color.colorBlack11));
                helper.setBackgroundResource(R.id.tv_class_name, R.drawable.selector_filter_class_pressed);
            } else {
                helper.setTextColor(R.id.tv_class_name, getContext().getColor(R.color.colorBlack4));
                helper.setBackgroundResource(R.id.tv_class_name, R.drawable.selector_filter_class);
            }
        }
    }

    public interface ClassSelectedListener {
        void onClassSelected(int classId, String className);
    }
}
