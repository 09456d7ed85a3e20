/*
 * Connects HomeAttendanceRecordFragment to its layout. The constructor finds the recycler view,
 * the refresh layout and the three day text views by id, and gives each text view a click listener
 * that calls onViewClicked with the clicked view. unbind reverses this: it clears the fragment's
 * fields and removes the click listeners.
 */
package com.ellevio.kindergarten.manager.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellevio.kindergarten.manager.R;

public class HomeAttendanceRecordFragment_ViewBinding implements Unbinder {
  private HomeAttendanceRecordFragment target;

  /**
   * The clicked views are kept here so that unbind can still remove their listeners after it has
   * cleared the fragment's fields.
   */
  private View viewDayBefore;

  private View viewDay;

  private View viewDayAfter;

  @UiThread
  public HomeAttendanceRecordFragment_ViewBinding(final HomeAttendanceRecordFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // findRequiredView throws if the id is missing; castView then checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvDayBefore, "field 'tvDayBefore' and method 'onViewClicked'");
    target.tvDayBefore = Utils.castView(view, R.id.tvDayBefore, "field 'tvDayBefore'", TextView.class);
    viewDayBefore = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // then forwards to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDay, "field 'tvDay' and method 'onViewClicked'");
    target.tvDay = Utils.castView(view, R.id.tvDay, "field 'tvDay'", TextView.class);
    viewDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDayAfter, "field 'tvDayAfter' and method 'onViewClicked'");
    target.tvDayAfter = Utils.castView(view, R.id.tvDayAfter, "field 'tvDayAfter'", TextView.class);
    viewDayAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAttendanceRecordFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvDayBefore = null;
    target.tvDay = null;
    target.tvDayAfter = null;
    target.smartRefreshLayout = null;

    // Removing the listeners stops clicks from reaching the fragment after unbinding.
    viewDayBefore.setOnClickListener(null);
    viewDayBefore = null;
    viewDay.setOnClickListener(null);
    viewDay = null;
    viewDayAfter.setOnClickListener(null);
    viewDayAfter = null;
  }
}
