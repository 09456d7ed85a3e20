/*
 * Links PickMultiplePopWindow's annotated view fields to views in the inflated layout and routes
 * clicks on the cancel and submit views to its onViewClicked. The constructor does the lookups and
 * sets up the listeners; unbind reverses both, clearing the target's fields and detaching the two
 * click listeners.
 */
package com.ellevio.kindergarten.manager.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevio.kindergarten.manager.R;

public class PickMultiplePopWindow_ViewBinding implements Unbinder {
  private PickMultiplePopWindow target;

  /**
   * Kept here so unbind can still reach the cancel view after the target's field is nulled.
   */
  private View viewTvCancel;

  private View viewTvSubmit;

  @UiThread
  public PickMultiplePopWindow_ViewBinding(PickMultiplePopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so the
    // layout must contain every bound id.
    target.pickTitle = Utils.findRequiredViewAsType(source, R.id.pick_title, "field 'pickTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables itself on the main thread,
    // which filters out quick double taps on the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'lyBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickMultiplePopWindow target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickTitle = null;
    target.recyclerView = null;
    target.viewDivider = null;
    target.tvCancel = null;
    target.tvSubmit = null;
    target.lyBottom = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
