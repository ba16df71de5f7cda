/*
 * Robolectric tests using native graphics, so JPEG assets really decode into pixels. They check
 * that each grid thumbnail shows its own photo and that a tap opens Gallery114325_Content at that
 * position. They also check that BitmapUtils.decode rejects a stream that is no image, and that
 * ImageLoader skips a missing asset while caching what it loads.
 */
package com.mivorio.dev623845.app705325;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoIndexTest {

    @Test
    public void eachThumbnailShowsItsOwnPhoto() throws Exception {
        Gallery114325 gallery = GalleryScreen.open();
        GalleryScreen.awaitThumbnails(gallery);

        // The folder holds three photos, so the grid has three cells.
        assertEquals(3, gallery.adapter.getItemCount());
        for (int i = 0; i < 3; i++) {
            GalleryScreen.assertColour(GalleryScreen.COLOURS[i], GalleryScreen.thumbnail(gallery, i).getDrawable());
        }
    }

    @Test
    public void tapOpensThatPhoto() throws Exception {
        Gallery114325 gallery = GalleryScreen.open();
        // Position 1 is tapped so that the viewer's default of 0 can't pass by accident.
        gallery.recycler.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery114325_Content.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index_position", -1));
        Gallery114325_Content content = Robolectric.buildActivity(Gallery114325_Content.class, next).setup().get();
        // The colour of position 1 shows the viewer opened photo_2.jpg from index_position, not
        // from a default.
        GalleryScreen.assertColour(GalleryScreen.COLOURS[1], content.image.getDrawable());
    }

    @Test
    public void decodeGivesNullForAStreamThatIsNoImage() throws Exception {
        // "not an image" fails the bounds decode, so outWidth stays non-positive and decode
        // returns null before decoding pixels.
        assertNull(BitmapUtils.decode(new ByteArrayInputStream("not an image".getBytes()), 10, 10));
    }

    @Test
    public void loaderGivesNoCallbackForAMissingAssetAndCachesWhatItLoads() throws Exception {
        ImageLoader loader = ImageLoader.create(RuntimeEnvironment.getApplication());
        final AtomicBoolean missingCalled = new AtomicBoolean();
        final BitmapDrawable[] loaded = new BitmapDrawable[1];
        String path = GalleryScreen.FOLDER + "photo_3.jpg";

        // load returns null while nothing is cached; the result arrives later through the
        // listener.
        assertNull(loader.load(GalleryScreen.FOLDER + "missing.jpg", drawable -> missingCalled.set(true)));
        assertNull(loader.load(path, drawable -> loaded[0] = drawable));
        // Requests are served in order: once the second has arrived, the first was handled.
        for (int tries = 0; tries < 250 && loaded[0] == null; tries++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The missing asset never reached its listener, even though its request was queued first.
        assertFalse(missingCalled.get());
        GalleryScreen.assertColour(GalleryScreen.COLOURS[2], loaded[0]);
        // A second load of the same path returns the drawable at once, even with a null listener,
        // because it is cached.
        GalleryScreen.assertColour(GalleryScreen.COLOURS[2], loader.load(path, null));
    }
}
