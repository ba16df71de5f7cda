/*
 * Static helpers: one wraps a plain-text share of the app's label and store link in a chooser
 * titled from R.string.share_using; the other asks WallpaperManager, through the application
 * singleton, whether setting the wallpaper is blocked.
 */
package com.mivorio.dev623845.app705325;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;

public final class DeviceCheck {

    private DeviceCheck() {
    }

    /**
     * An intent that shares the app: its name and store link, through a chooser.
     */
    public static Intent createShareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        CharSequence appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        intent.putExtra(Intent.EXTRA_TEXT, appName + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        return Intent.createChooser(intent, activity.getString(R.string.share_using));
    }

    /**
     * True where this device does not let the app set the wallpaper.
     */
    public static boolean isRestricted() {
        // isSetWallpaperAllowed only exists from API 24, so older devices always count as
        // unrestricted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        // Needs MivorioApplication.onCreate to have run, since getInstance is null before that.
        WallpaperManager wm = WallpaperManager.getInstance(MivorioApplication.getInstance());
        return !wm.isWallpaperSupported() || !wm.isSetWallpaperAllowed();
    }
}
