/*
 * Connects MainActivity's annotated fields to views in its layout and routes taps on the three tab
 * views to onViewClicked. The constructor looks up each view by id and casts it to the field's
 * type; the quoted field name goes into the error when the view is missing or of another type. It
 * keeps its own references to the three clickable views, so unbind can remove their listeners
 * after it has nulled the target's fields.
 */
package com.ellevio.kindergarten.manager.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevio.kindergarten.manager.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mineButton;
  private View msgButton;
  private View homeButton;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    target.lyFramlayout = Utils.findRequiredViewAsType(source, R.id.ly_framlayout, "field 'lyFramlayout'", FrameLayout.class);
    target.tvBtnMessage = Utils.findRequiredViewAsType(source, R.id.tv_btn_message, "field 'tvBtnMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_mine, "field 'tvBtnMine' and method 'onViewClicked'");
    target.tvBtnMine = Utils.castView(view, R.id.tv_btn_mine, "field 'tvBtnMine'", TextView.class);
    mineButton = view;
    // The debouncing listener passes the tapped view to onViewClicked, which switches on its id,
    // so one handler serves all three tabs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'lyBottom'", LinearLayout.class);
    target.imgMsgHint = Utils.findRequiredViewAsType(source, R.id.img_msg_hint, "field 'imgMsgHint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_msg, "field 'lyMsg' and method 'onViewClicked'");
    target.lyMsg = Utils.castView(view, R.id.ly_msg, "field 'lyMsg'", FrameLayout.class);
    msgButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.ly_content, "field 'lyContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_home, "field 'tvBtnHome' and method 'onViewClicked'");
    target.tvBtnHome = Utils.castView(view, R.id.tv_btn_home, "field 'tvBtnHome'", TextView.class);
    homeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.lyFramlayout = null;
    target.tvBtnMessage = null;
    target.tvBtnMine = null;
    target.lyBottom = null;
    target.imgMsgHint = null;
    target.lyMsg = null;
    target.lyContent = null;
    target.tvBtnHome = null;
    // The listeners are removed through the saved references, because the target's fields were
    // already cleared above.
    mineButton.setOnClickListener(null);
    mineButton = null;
    msgButton.setOnClickListener(null);
    msgButton = null;
    homeButton.setOnClickListener(null);
    homeButton = null;
  }
}
