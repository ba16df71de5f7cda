/*
 * Abstract base for screens: subclasses answer the hook methods and call initializeLayout from
 * onCreate, which runs those hooks in a fixed order.
 */
package com.mivorio.dev623845.app705325;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens: each one names its content view, title and ad setting, and
 * initializeLayout puts them together.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Ads are on for a named network; "none" means off.
     */
    public static class AdSettings {

        public boolean isEnabled(Context context, String network) {
            // Only the network string decides the result. Any value other than "none", including
            // null, counts as on.
            return !"none".equals(network);
        }
    }

    protected abstract boolean isDrawerEnabled();

    public abstract String[] getActivityClasses();

    protected abstract String getSectionName();

    protected abstract String getActivityTitle();

    protected abstract boolean isAdsEnabled();

    protected abstract void setupContentView();

    /**
     * The content view is set first so that the title and any ads have a layout to go into, and
     * loadAds runs only when isAdsEnabled is true.
     */
    protected void initializeLayout() {
        setupContentView();
        setTitle(getActivityTitle());
        if (isAdsEnabled()) {
            loadAds();
        }
    }

    /**
     * What every screen's ad request shares; subclasses request their own ads after this.
     */
    public void loadAds() {
    }
}
