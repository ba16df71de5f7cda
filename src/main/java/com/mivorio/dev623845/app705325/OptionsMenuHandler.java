/*
 * Only the exit item is handled: it finishes the activity and reports the event as consumed, and
 * every other id returns false as unhandled.
 */
package com.mivorio.dev623845.app705325;

import android.app.Activity;
import android.view.MenuItem;

/**
 * Handles the items of R.menu.dashboard_options_menu.
 */
public final class OptionsMenuHandler {

    private OptionsMenuHandler() {
    }

    public static boolean handleItem(Activity activity, MenuItem item) {
        if (item.getItemId() == R.id.exit) {
            activity.finish();
            return true;
        }
        return false;
    }
}
