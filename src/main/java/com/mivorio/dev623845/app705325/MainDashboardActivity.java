/*
 * Launcher screen on top of DashboardActivity. It keeps the action bar, turns the drawer off,
 * takes its section name and title from the app name, and lists the classes in
 * R.array.activity_000_classes. Its content ad follows isAdsEnabled, which passes "none" and so is
 * off.
 */
package com.mivorio.dev623845.app705325;

/**
 * The launcher: a dashboard of the app's sections.
 */
public class MainDashboardActivity extends DashboardActivity {

    private static MivorioActivity.AdSettings adSettings = new MivorioActivity.AdSettings();

    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }

    @Override
    protected boolean shouldShowContentAd() {
        return isAdsEnabled();
    }

    @Override
    protected boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getSectionName() {
        return getString(R.string.app_name);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean isAdsEnabled() {
        return adSettings.isEnabled(this, "none");
    }
}
