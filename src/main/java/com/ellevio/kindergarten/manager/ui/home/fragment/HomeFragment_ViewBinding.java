/*
 * Connects HomeFragment's annotated fields to the views with matching ids inside the source view.
 * Clicks on the class label go through a debouncing listener to onViewClicked. unbind clears the
 * fields and the click listener.
 */
package com.ellevio.kindergarten.manager.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ellevio.kindergarten.manager.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View classesClickView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, instead of leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.tv_classes, "field 'tvClasses' and method 'onViewClicked'");
    target.tvClasses = Utils.castView(view, R.id.tv_classes, "field 'tvClasses'", TextView.class);
    // The label view is kept here so unbind can remove its click listener after the fragment's
    // field has been cleared.
    classesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClasses = null;
    target.tablayout = null;
    target.viewpager = null;

    // Dropping the listener releases its reference to the fragment held inside the anonymous click
    // handler.
    classesClickView.setOnClickListener(null);
    classesClickView = null;
  }
}
