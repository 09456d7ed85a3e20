/*
 * A Toolbar that adds the system status bar height to its top padding, so its content starts below
 * the status bar area.
 */
package com.ellevio.kindergarten.manager.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * 顶部额外留出状态栏高度的Toolbar
 */
public class CompatToolbar extends Toolbar {

	public CompatToolbar(Context context) {
		this(context,null);
	}

	public CompatToolbar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CompatToolbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// All three constructors lead here, so the padding is added once at creation. Calling
		// applyStatusBarPadding() again would add the height a second time.
		applyStatusBarPadding();
	}
	
    public void applyStatusBarPadding() {
        int paddingTop = getStatusBarHeight();
        setPadding(getPaddingLeft(), getPaddingTop()+paddingTop,
                getPaddingRight(), getPaddingBottom());
    }

    /**
     * 获取状态栏高度
     * @return 状态栏高度
     */
    public  int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, which leaves a height
        // of 0 and adds no padding.
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
