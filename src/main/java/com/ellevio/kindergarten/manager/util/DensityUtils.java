/*
 * Converts a dp value to whole pixels using the screen density.
 */
package com.ellevio.kindergarten.manager.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 3 dp at density 1.5 gives 5.
        return (int) (dpValue * density + 0.5f);
    }
}
