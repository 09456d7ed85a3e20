/*
 * Connects HomeAttendanceFragment to its layout: the constructor finds its three bound views by id
 * and assigns them to the fragment's fields, and unbind clears those fields again, so the fragment
 * stops holding the views.
 */
package com.ellevio.kindergarten.manager.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellevio.kindergarten.manager.R;

public class HomeAttendanceFragment_ViewBinding implements Unbinder {
  private HomeAttendanceFragment target;

  @UiThread
  public HomeAttendanceFragment_ViewBinding(HomeAttendanceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAttendanceFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.lyContent = null;
  }
}
