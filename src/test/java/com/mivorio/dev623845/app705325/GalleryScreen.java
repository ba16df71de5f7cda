/*
 * Shared helper for the gallery tests. open builds Gallery114325 and forces a 320x470 layout so
 * that view holders exist; thumbnail, contextItem and awaitThumbnails reach into those holders by
 * adapter position. asset reads raw bytes from the folder the viewer and share paths use.
 * assertColour compares a drawable's centre pixel with an expected colour. The other helpers need
 * a gallery that came from open, since only its layout creates the holders.
 */
package com.mivorio.dev623845.app705325;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/**
 * Test helper: opens the Photo Index laid out at a real size, and long-presses its cells.
 */
final class GalleryScreen {

    /**
     * The trailing slash lets file names be appended directly; Gallery114325_Content opens photos
     * from the same folder.
     */
    static final String FOLDER = "Gallery114325/gallery_705325_623845_114325/";
    /** The placeholder photos' colours, by position. */
    static final int[] COLOURS = { 0xD32F2F, 0x388E3C, 0x1976D2 };

    private GalleryScreen() {
    }

    static Gallery114325 open() {
        Gallery114325 gallery = Robolectric.buildActivity(Gallery114325.class).setup().get();
        // EXACTLY specs fix the size whatever the layout params say, so the recycler creates
        // holders for the positions that fit.
        gallery.recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        gallery.recycler.layout(0, 0, 320, 470);
        return gallery;
    }

    static byte[] asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(FOLDER + name)) {
            // readAllBytes needs Java 9 or later on the test JVM.
            return in.readAllBytes();
        }
    }

    static ImageView thumbnail(Gallery114325 gallery, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder,
        // which makes this throw NullPointerException.
        return gallery.recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }

    /** Runs the main looper until every thumbnail holds a bitmap, or fails after five seconds. */
    static void awaitThumbnails(Gallery114325 gallery) throws InterruptedException {
        // Each pass idles the main looper to run posted callbacks and then sleeps 20 ms, so 250
        // passes make the five seconds.
        for (int tries = 0; tries < 250; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean all = true;
            for (int i = 0; i < gallery.adapter.getItemCount(); i++) {
                // With &=, a single empty thumbnail keeps all false while every position is still
                // checked.
                all &= thumbnail(gallery, i).getDrawable() != null;
            }
            if (all) {
                return;
            }
            Thread.sleep(20);
        }
        fail("thumbnails were not loaded");
    }

    static void assertColour(int expected, Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The centre pixel is sampled, away from the image edges.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Each channel may differ by up to 11 to allow for JPEG compression; the & 0xFFFFFF drops
        // alpha for the message only.
        assertTrue(String.format("expected %06x, got %06x", expected, pixel & 0xFFFFFF),
                Math.abs(Color.red(pixel) - Color.red(expected)) < 12
                && Math.abs(Color.green(pixel) - Color.green(expected)) < 12
                && Math.abs(Color.blue(pixel) - Color.blue(expected)) < 12);
    }

    /** Long-presses the cell at position and returns the item of that group, or null. */
    static MenuItem contextItem(Gallery114325 gallery, int position, int group) {
        // ContextMenuBuilder is the platform's internal menu class. createContextMenu fills it
        // through the item view's context-menu listener, as a long press would.
        ContextMenu menu = new ContextMenuBuilder(gallery);
        gallery.recycler.findViewHolderForAdapterPosition(position).itemView.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            // The group id picks the action: the tests use 1 to set a photo as wallpaper and 3 to
            // share it.
            if (menu.getItem(i).getGroupId() == group) {
                return menu.getItem(i);
            }
        }
        return null;
    }
}
