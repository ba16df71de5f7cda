/*
 * Static checks and a fallback for setting the wallpaper: whether WallpaperManager.setStream
 * exists at this API level, whether any activity answers ACTION_SET_WALLPAPER, and starting that
 * action.
 */
package com.mivorio.dev623845.app705325;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

public final class WallpaperHelper {

    private WallpaperHelper() {
    }

    /**
     * WallpaperManager.setStream exists from API 5.
     */
    public static boolean canSetStream() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR;
    }

    /**
     * Whether the system's wallpaper chooser exists.
     */
    public static boolean hasWallpaperChooser() {
        MivorioApplication app = MivorioApplication.getInstance();
        // resolveActivity returns null when no installed activity handles the action. It goes
        // through the application singleton, so it needs MivorioApplication to be created first.
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(app.getPackageManager()) != null;
    }

    public static void showFallback(Activity activity) {
        // Call this only after hasWallpaperChooser is true; with no handler, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
