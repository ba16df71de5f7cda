/*
 * Derives a thumbnail edge in pixels from the system display metrics rather than from an
 * activity's resources. Example: a 1080x1920 display gives min(1080, 1920) / 3 = 360.
 */
package com.mivorio.dev623845.app705325;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * The thumbnail size: a third of the display's shorter side, as the photo grid sizes its
     * cells; non-positive when the display is unknown.
     */
    public static int getTargetSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) / 3;
    }
}
