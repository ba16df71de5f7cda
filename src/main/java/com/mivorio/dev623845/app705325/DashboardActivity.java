/*
 * Base for dashboard screens. On create it either hides the action bar or records this screen's
 * position in the dashboard class list, optionally loads a content ad, and notifies AdLoader. It
 * also builds the dashboard options menu with an always-visible share action. Menu selections go
 * to share first, then OptionsMenuHandler, then the superclass.
 */
package com.mivorio.dev623845.app705325;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioRecyclerActivity {

    /**
     * Position of this activity's class in getDashboardClassNames(), or -1 when not yet looked up
     * or unmatched.
     */
    int dashboardIndex = -1;
	private ImageView adImageView;

	@Override
	public void onBackPressed() {
        super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        if (shouldHideActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        else if (dashboardIndex == -1) {
            // The local copy stays -1 if no entry matches, and is written to the field after the
            // search either way.
            int dashboardIndex = -1;
            String[] dashboardClasses = getDashboardClassNames();
            String currentName = this.getClass().getName();
            String packageName = this.getPackageName() + ".";

            for (int i = 0, max = dashboardClasses.length; i < max; i++) {
                // Entries are class names relative to the app package; for example, an entry
                // "Home" matches the class named package plus ".Home".
                if (currentName.equals(packageName + dashboardClasses[i])) {
                    dashboardIndex = i;
                    break;
                }
            }

            this.dashboardIndex= dashboardIndex;
        }

        if (shouldShowContentAd()) {
            AdLoader.loadContentAd(this, findViewById(R.id.contentAdLayout));
        }
        // Runs whether or not a content ad was requested.
        AdLoader.onActivityCreated();
    }

    protected abstract boolean shouldHideActionBar();

    protected abstract boolean shouldShowContentAd();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		if (inflater != null) {
			inflater.inflate(R.menu.dashboard_options_menu, menu);
		}

		// Added in code rather than from the menu resource, and always shown as an action.
		MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
		if (item != null) {
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			item.setIcon(R.drawable.ic_share_black_24dp);
		}

		return super.onCreateOptionsMenu(menu);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adImageView != null) {
            adImageView.setImageDrawable(null);
            adImageView.setBackgroundDrawable(null);
            adImageView = null;
        }
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.share) {
			startActivity(DeviceCheck.createShareIntent(this));
			return true;
		}
		// Returns false only when neither OptionsMenuHandler nor the superclass handles the item.
		if (!OptionsMenuHandler.handleItem(this, item)) {
			if (!super.onOptionsItemSelected(item)) {
				return false;
			}
		}
		return true;
	}

    @Override
	protected void onPause() {
		super.onPause();
	}

    @Override
	protected void onResume() {
		super.onResume();
	}

    @Override
	protected void onStart() {
		super.onStart();
	}

    @Override
	protected void onStop() {
		super.onStop();
	}
}
