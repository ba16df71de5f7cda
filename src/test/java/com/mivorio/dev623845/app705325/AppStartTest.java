/*
 * Robolectric test that finds the launcher through the package manager instead of naming a class,
 * starts it, and lays out its grid at 1080x1920. It checks the first screen, then taps through to
 * the gallery. The path runs dashboard, first cell's click, recorded intent, and finally
 * Gallery114325 built from that intent.
 */
package com.mivorio.dev623845.app705325;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone does: the MAIN/LAUNCHER activity from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsPhotoIndexAndOpensIt() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity reads the manifest, so this is null and the test fails when no activity
        // carries MAIN and LAUNCHER.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertNotNull(info);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity dashboard = Robolectric.buildActivity(launcher, main).setup().get();

        RecyclerView recycler = dashboard.findViewById(R.id.recycler);
        // The explicit measure and layout give the recycler a size, so it creates its cells before
        // getChildAt(0) is read.
        recycler.measure(1080, 1920);
        recycler.layout(0, 0, 1080, 1920);
        TextView cell = (TextView) recycler.getChildAt(0);
        // This is printed for the test log only; the asserts below do the checking.
        System.out.println("First screen: " + dashboard.getTitle() + ", cells: " + recycler.getAdapter().getItemCount()
                + ", first cell: " + cell.getText());
        assertEquals(0, ((DashboardActivity) dashboard).dashboardIndex);
        assertTrue(((DashboardActivity) dashboard).getSupportActionBar().isShowing());
        // One cell is expected, with the manifest label of the only class listed for the
        // dashboard.
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("Photo Index", cell.getText().toString());

        cell.performClick();
        // Robolectric records a started intent without launching it, so the next activity is built
        // by hand from that intent.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Gallery114325.class.getName(), next.getComponent().getClassName());
        Gallery114325 gallery = Robolectric.buildActivity(Gallery114325.class, next).setup().get();
        // The gallery must carry the same title its dashboard cell showed.
        assertEquals("Photo Index", gallery.getTitle().toString());
    }
}
