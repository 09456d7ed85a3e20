/*
 * Builds and shows a modal message dialog with a title, a message and up to two buttons, inflated
 * from a layout. create() must run before any setter, because the setters write into views and a
 * Dialog that only create() makes. create() hides every view, sizes the panel and makes the dialog
 * non-cancelable. Each setter stores its text and raises a flag. show() then runs updateViews(),
 * which turns the flagged views visible and fills in defaults for whatever was left unset.
 */
package com.ellevio.kindergarten.manager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevio.kindergarten.manager.R;
import com.ellevio.kindergarten.manager.util.DensityUtils;

public class AlertDialogBuilder {

	private Activity activity;
	private Display display;

	private Dialog dialog;
	private Button negativeButton,positiveButton;
	private LinearLayout container;
	private TextView messageView,titleView;
	private ImageView imageView;
	
	private boolean useFixedWidth=false;
	
	/**
	 * These flags are set by the setters and read only by updateViews() during show(); they decide
	 * which views become visible.
	 */
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasPositiveButton = false;
	private boolean hasNegativeButton = false;

	public AlertDialogBuilder(final Activity activity) {
		this.activity = activity;
		WindowManager windowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		// The default display is kept so that create() can size the panel from the screen width.
		display = windowManager.getDefaultDisplay();
	}
	
	/**
	 * This method only ever makes views visible, so it relies on create() having hidden them all.
	 * With no title and no message it shows a default title. With no buttons it shows a default
	 * positive button whose only action is to dismiss, so a non-cancelable dialog can still be
	 * closed.
	 */
	private void updateViews(){
		if ((!hasTitle)&&(!hasMessage)) {
			titleView.setText("提示");
			titleView.setVisibility(View.VISIBLE);
		}
		if (hasTitle) {
			titleView.setVisibility(View.VISIBLE);
		} 
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}
		if (!hasPositiveButton&&!hasNegativeButton) {
			positiveButton.setText("确定");
			positiveButton.setVisibility(View.VISIBLE);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		// With both buttons set, the divider image between them is shown too, so a
		// confirm-and-cancel pair gives three visible views.
		if (hasPositiveButton && hasNegativeButton) {
			positiveButton.setVisibility(View.VISIBLE);
			negativeButton.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.VISIBLE);
		}

		if (hasPositiveButton && !hasNegativeButton) {
			positiveButton.setVisibility(View.VISIBLE);
		}

		if (!hasPositiveButton && hasNegativeButton) {
			negativeButton.setVisibility(View.VISIBLE);
		}
	}
	

	public AlertDialogBuilder setTitle(String title) {
		hasTitle = true;
		// An empty title is replaced by placeholder text; any other value, null included, is
		// passed to the view unchanged.
		if ("".equals(title)) {
			titleView.setText("标题");
		} else {
			titleView.setText(title);
		}
		return this;
	}

	public AlertDialogBuilder create() {
		View view = LayoutInflater.from(activity).inflate(
				R.layout.layout_alertdialog, null);
		container = view.findViewById(R.id.container);
		titleView = view.findViewById(R.id.mTitle);
		titleView.setVisibility(View.GONE);
		messageView = view.findViewById(R.id.mMessage);
		messageView.setVisibility(View.GONE);
		negativeButton = view.findViewById(R.id.mNegativeButton);
		negativeButton.setVisibility(View.GONE);
		positiveButton = view.findViewById(R.id.mPositiveButton);
		positiveButton.setVisibility(View.GONE);
		imageView = view.findViewById(R.id.iv_line);
		imageView.setVisibility(View.GONE);

		dialog = new Dialog(activity, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// The fixed width is 260dp converted to pixels. Otherwise the panel takes 70% of the
		// display width, so a 1080 px screen gives (int)(1080 * 0.7) = 756 px. The height always
		// wraps the content.
		if(useFixedWidth){
			container.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.dip2px(activity,260.0f), FrameLayout.LayoutParams.WRAP_CONTENT));
		}else{
			// 默认宽度是屏幕宽度的70%
			container.setLayoutParams(new FrameLayout.LayoutParams(
					(int) (display.getWidth() * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT));
		}
		// Dialogs start non-cancelable; calling setCancelable(true) after create() overrides this.
		setCancelable(false);
		return this;
	}
	
	public void show() {
		// 判断activity状态
		if (activity != null && !activity.isFinishing()) {
			updateViews();
			dialog.show();
		}
	}

	public AlertDialogBuilder setMessage(String message) {
		hasMessage = true;
		if ("".equals(message)) {
			messageView.setText("内容");
		} else {
			messageView.setText(message);
		}
		return this;
	}

	public AlertDialogBuilder setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text,
			final View.OnClickListener listener) {
		// On a click, the caller's listener runs first and the dialog is dismissed after it. The
		// listener is called without a null check, so it must not be null.
		hasPositiveButton = true;
		if ("".equals(text)) {
			positiveButton.setText("确定");
		} else {
			positiveButton.setText(text);
		}
		positiveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text,
			final View.OnClickListener listener) {
		// Same order as the positive button: the listener (non-null) runs, then the dialog closes.
		hasNegativeButton = true;
		if ("".equals(text)) {
			negativeButton.setText("取消");
		} else {
			negativeButton.setText(text);
		}
		negativeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}
}
