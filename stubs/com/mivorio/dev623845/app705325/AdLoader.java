/*
 * Stand-in for the ad network, which is not rebuilt here: it requests and shows no ad, and leaves
 * the ad layouts it is handed empty.
 */
package com.mivorio.dev623845.app705325;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader {

    private AdLoader() {
    }

    public static void load(Activity activity, LinearLayout adLayout) {
    }

    public static void loadContentAd(Activity activity, LinearLayout adLayout) {
    }

    public static void onActivityCreated() {
    }
}
