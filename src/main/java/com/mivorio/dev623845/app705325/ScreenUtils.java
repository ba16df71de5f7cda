/*
 * Reads layout facts from resources: a boolean resource that says whether the column count adapts,
 * and the display width in pixels from the context's metrics.
 */
package com.mivorio.dev623845.app705325;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static boolean useAdaptiveColumns(Context context) {
        return context.getResources().getBoolean(R.bool.use_adaptive_columns);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
