/*
 * Ties ClassesFilterPopWindow's recyclerView and viewDivider fields and its onViewClicked handler
 * to the inflated layout, and releases them on unbind. Both views are required, and each gets a
 * debouncing listener that forwards the clicked view to onViewClicked. Only the grid is
 * cast-checked, as a RecyclerView.
 */
package com.ellevio.kindergarten.manager.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevio.kindergarten.manager.R;

/**
 * 班级筛选
 */

public class ClassesFilterPopWindow_ViewBinding implements Unbinder {
  private ClassesFilterPopWindow target;

  private View viewRecyclerView;

  private View viewViewDivider;

  @UiThread
  public ClassesFilterPopWindow_ViewBinding(ClassesFilterPopWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    viewRecyclerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider' and method 'onViewClicked'");
    // viewDivider is a plain View, so it is stored without a cast.
    target.viewDivider = view;
    viewViewDivider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesFilterPopWindow target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewDivider = null;

    // Detaching the listeners drops their captured reference to the popup.
    viewRecyclerView.setOnClickListener(null);
    viewRecyclerView = null;
    viewViewDivider.setOnClickListener(null);
    viewViewDivider = null;
  }
}
