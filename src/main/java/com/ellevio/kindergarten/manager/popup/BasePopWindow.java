package com.ellevio.kindergarten.manager.popup;

import android.widget.PopupWindow;

/**
 * Base of the app's popups; each sets its own content, size and position.
 */
public class BasePopWindow extends PopupWindow {

    public BasePopWindow() {
        // Starts with no content view; each subclass sets one before showing it.
        super();
    }
}
