/*
 * Binds a ChildrenFileDetailActivity's twenty views from its inflated root and routes clicks on
 * the back button and the two contact phone views to onViewClicked; unbind reverses both. Every
 * lookup is required, so the layout must contain each id with the expected view type, and unbind
 * must be called at most once.
 */
package com.ellevio.kindergarten.manager.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.widget.CompatToolbar;

public class ChildrenFileDetailActivity_ViewBinding implements Unbinder {
  private ChildrenFileDetailActivity target;

  /**
   * Each clickable view is kept here as well as in the target, because unbind nulls the target's
   * fields before it removes the listeners.
   */
  private View viewBtnBack;

  private View viewTvFirstPhone;

  private View viewTvSecPhone;

  @UiThread
  public ChildrenFileDetailActivity_ViewBinding(final ChildrenFileDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.compatToolbar = Utils.findRequiredViewAsType(source, R.id.compat_toolbar, "field 'compatToolbar'", CompatToolbar.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // Fetching the clickable views as plain Views lets one reference feed both the cast field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", FrameLayout.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // btnMenu is bound for display only: it gets no listener here, and onViewClicked has no case
    // for it.
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'btnMenu'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvIdCode = Utils.findRequiredViewAsType(source, R.id.tv_id_code, "field 'tvIdCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvClasses = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tvClasses'", TextView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvFirstRelation = Utils.findRequiredViewAsType(source, R.id.tv_first_relation, "field 'tvFirstRelation'", TextView.class);
    // The phone views become clickable here; once onNext hides one with GONE, it stops receiving
    // these clicks.
    view = Utils.findRequiredView(source, R.id.tv_first_phone, "field 'tvFirstPhone' and method 'onViewClicked'");
    target.tvFirstPhone = Utils.castView(view, R.id.tv_first_phone, "field 'tvFirstPhone'", TextView.class);
    viewTvFirstPhone = view;
    // All three listeners call the same method, which tells the views apart by id; the debouncing
    // wrapper drops a repeat tap that arrives before it re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSecName = Utils.findRequiredViewAsType(source, R.id.tv_sec_name, "field 'tvSecName'", TextView.class);
    target.tvSecRelation = Utils.findRequiredViewAsType(source, R.id.tv_sec_relation, "field 'tvSecRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sec_phone, "field 'tvSecPhone' and method 'onViewClicked'");
    target.tvSecPhone = Utils.castView(view, R.id.tv_sec_phone, "field 'tvSecPhone'", TextView.class);
    viewTvSecPhone = view;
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
    ChildrenFileDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compatToolbar = null;
    target.imgBack = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.btnMenu = null;
    target.rlTop = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.tvNum = null;
    target.tvIdCode = null;
    target.tvTime = null;
    target.tvClasses = null;
    target.tvFirstName = null;
    target.tvFirstRelation = null;
    target.tvFirstPhone = null;
    target.tvSecName = null;
    target.tvSecRelation = null;
    target.tvSecPhone = null;

    // Listeners are removed through the saved views after the fields are nulled, so none of these
    // views calls back into the released activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvFirstPhone.setOnClickListener(null);
    viewTvFirstPhone = null;
    viewTvSecPhone.setOnClickListener(null);
    viewTvSecPhone = null;
  }
}
