/*
 * Builds and shows a modal dialog from an attention layout with a title, a styled Spanned message
 * and up to two buttons. create() must be called before any setter, because it inflates and hides
 * the views and builds the Dialog. It also sizes the panel to 70% of the screen width and makes
 * the dialog non-cancelable. Setters store text and listeners and raise flags. show() runs
 * updateViews(), which makes the flagged views visible and supplies defaults for an unset title or
 * unset buttons.
 */
package com.ellevio.kindergarten.manager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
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

/**
 * 显示span对话框
 * 内容点击时回调外部提供的监听
 */
public class SpannedDialogBuilder {
    private Activity activity;
    /**
     * The default display is cached only to compute the panel width in create().
     */
    private Display display;

    private Dialog dialog;
    private Button negativeButton,positiveButton;
    private LinearLayout container;
    private TextView messageView,titleView;
    private ImageView imageView;

    /**
     * These flags record which setters were called; updateViews() reads them only when show()
     * runs.
     */
    private boolean hasTitle = false;
    private boolean hasMessage = false;
    private boolean hasPositiveButton = false;
    private boolean hasNegativeButton = false;

    public SpannedDialogBuilder(final Activity activity) {
        this.activity = activity;
        WindowManager windowManager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * This method only switches views on, relying on create() having set all of them to GONE. If
     * neither a title nor a message was set, a default title appears so the dialog is never blank.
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
        // When no buttons are set, the positive button gets default text and a listener that only
        // dismisses. Because the dialog starts non-cancelable, this keeps it closable.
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

        // With both buttons set, the divider image between them is shown as well.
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


    public SpannedDialogBuilder setPositiveButton(String text,
                                      final View.OnClickListener listener) {
        hasPositiveButton = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        // The caller's listener runs before the dismiss, so it still sees an open dialog; it is
        // called without a null check.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public SpannedDialogBuilder create() {
        View view = LayoutInflater.from(activity).inflate(
                R.layout.layout_attention_alertdialog, null);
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

        // 宽度是屏幕宽度的70%
        container.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT));
        // The dialog starts non-cancelable, and setCancelable(true) after create() can change
        // that.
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

    public SpannedDialogBuilder setTitle(String title) {
        hasTitle = true;
        // An empty title is replaced by placeholder text; any other value is passed through
        // unchanged.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public SpannedDialogBuilder setMessage(Spanned message, final View.OnClickListener listener) {
        hasMessage = true;
        messageView.setText(message);
        // A tap anywhere on the message view calls the listener, which has no null check. Unlike
        // the buttons, it leaves the dialog open.
        messageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * This needs the Dialog that create() builds, so it only works after create().
     */
    public SpannedDialogBuilder setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }



    public SpannedDialogBuilder setNegativeButton(String text,
                                      final View.OnClickListener listener) {
        hasNegativeButton = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        // The listener runs first and the dialog is dismissed after it, the same order as the
        // positive button.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

}
