/*
 * Connects HomeChildrenFileFragment to its layout: it finds the recycler view and refresh layout
 * by id when bound and clears both fields on unbind.
 */
package com.ellevio.kindergarten.manager.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ellevio.kindergarten.manager.R;

public class HomeChildrenFileFragment_ViewBinding implements Unbinder {
  private HomeChildrenFileFragment target;

  @UiThread
  public HomeChildrenFileFragment_ViewBinding(HomeChildrenFileFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChildrenFileFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
