/*
 * Fills PickPopWindow's title and list fields from the inflated layout and throws if either id is
 * missing or has the wrong type; unbind clears both fields again. No click handlers are set up
 * here, because the popup reacts only to adapter row taps.
 */
package com.ellevio.kindergarten.manager.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellevio.kindergarten.manager.R;

public class PickPopWindow_ViewBinding implements Unbinder {
  private PickPopWindow target;

  @UiThread
  public PickPopWindow_ViewBinding(PickPopWindow target, View source) {
    this.target = target;

    target.pickTitle = Utils.findRequiredViewAsType(source, R.id.pick_title, "field 'pickTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickPopWindow target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickTitle = null;
    target.recyclerView = null;
  }
}
