/*
 * Finds a context's theme resource id through the package manager, trying the activity's manifest
 * entry first. getThemeResource already falls back to the application theme when the activity
 * declares none. The last line covers contexts that are not activities and failed lookups.
 */
package com.mivorio.dev623845.app705325;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ThemeResolver {

    private ThemeResolver() {
    }

    /**
     * The theme the activity runs with: its own from the manifest, else the application's.
     */
    public static int resolve(Context context) {
        if (context instanceof Activity) {
            try {
                return context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
            } catch (PackageManager.NameNotFoundException e) {
                // fall back to the application theme
            }
        }
        return context.getApplicationInfo().theme;
    }
}
