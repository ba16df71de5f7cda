/*
 * Starts other activities for the app's screens, passing the intent on unchanged.
 */
package com.mivorio.dev623845.app705325;

import android.app.Activity;
import android.content.Intent;

public final class Navigator {

    private Navigator() {
    }

    public static void open(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
