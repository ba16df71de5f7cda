/*
 * Robolectric tests of the main dashboard. They cover its options menu through
 * onOptionsItemSelected (share chooser, unknown id, exit), how ColumnGridLayoutManager changes its
 * span count once the recycler has a width, and that DetachingRecyclerView lets go of its adapter
 * when the activity is destroyed.
 */
package com.mivorio.dev623845.app705325;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void optionsMenuSharesTheAppAndExits() {
        MainDashboardActivity dashboard = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        // The options menu is inflated by hand into a RoboMenu, since no window builds one in this
        // test.
        RoboMenu menu = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.exit));
        MenuItem share = menu.findItem(R.id.share);
        assertEquals("Share", share.getTitle().toString());
        assertNotNull(share.getIcon());

        // Share returns true and starts the chooser that createShareIntent builds: ACTION_CHOOSER
        // wrapping ACTION_SEND, with the app name and store link in EXTRA_TEXT.
        assertTrue(dashboard.onOptionsItemSelected(share));
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Christmas Wallpaper https://play.google.com/store/apps/details?id=com.mivorio.dev623845.app705325",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // An unknown id must fall through as unhandled and must not finish the activity.
        assertFalse(dashboard.onOptionsItemSelected(new RoboMenuItem(12345)));
        assertFalse(dashboard.isFinishing());
        assertTrue(dashboard.onOptionsItemSelected(menu.findItem(R.id.exit)));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void spanCountFollowsTheViewWidthOnceItIsLaidOut() {
        MainDashboardActivity dashboard = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        // The qualifiers give 360dp at xxhdpi, density 3, so 360 × 3 = 1080 px is the screen width
        // the span count is measured against.
        assertEquals(1080, ScreenUtils.getScreenWidth(dashboard));
        DetachingRecyclerView recycler = new DetachingRecyclerView(dashboard);
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(dashboard, 3);
        recycler.setLayoutManager(manager);

        // Attached with no width yet: the default stays until the first layout.
        dashboard.setContentView(recycler, new ViewGroup.LayoutParams(1440, ViewGroup.LayoutParams.MATCH_PARENT));
        assertEquals(3, manager.getSpanCount());
        // Idling the main looper runs the pending layout pass, which gives the recycler its 1440
        // px width.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1440, recycler.getWidth());
        // At 1440 px on a 1080 px screen with 3 columns requested, the test expects 4.
        assertEquals(4, manager.getSpanCount());

        // Attached again at the same width: the count is computed from the requested 3 once more.
        ViewGroup parent = (ViewGroup) recycler.getParent();
        // Detach and reattach happen without a new width, so any recount must still land on 4
        // rather than grow from the current value.
        parent.removeView(recycler);
        parent.addView(recycler);
        assertEquals(4, manager.getSpanCount());
    }

    @Test
    public void recyclerDropsItsAdapterWhenTheScreenGoes() {
        // setup drives the activity from create to resume and makes it visible, so
        // MivorioRecyclerActivity.onCreate has set the adapter.
        ActivityController<MainDashboardActivity> controller = Robolectric.buildActivity(MainDashboardActivity.class).setup();
        DetachingRecyclerView recycler = controller.get().findViewById(R.id.recycler);
        assertNotNull(recycler.getAdapter());

        // finish comes first, so isFinishing is true during destroy, as when the user leaves; the
        // recycler reference is kept past destroy to inspect its adapter.
        controller.get().finish();
        controller.pause().stop().destroy();
        assertNull(recycler.getAdapter());
    }
}
