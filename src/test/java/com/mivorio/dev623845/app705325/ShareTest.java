/*
 * Robolectric tests of sharing. The gallery's share item (context group 3) sends a content URI
 * served by FileAssetProvider. That provider answers type, a metadata query and open for assets,
 * and refuses a missing one. The support FileProvider serves files from the app's files directory
 * under its own authority.
 */
package com.mivorio.dev623845.app705325;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * This is the authority plus a slash; appending an asset path such as FOLDER + "photo_3.jpg"
     * gives the URI the provider maps into the assets.
     */
    private static final String PROVIDER = "content://com.mivorio.dev623845.app705325.provider.FileAssetProvider/";

    private static byte[] read(Uri uri) throws Exception {
        // Opening through the content resolver means the provider registered for the authority
        // does the reading.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void shareSendsThePhotoThroughTheAssetProvider() throws Exception {
        Gallery114325 gallery = GalleryScreen.open();
        // Position 2 with group 3 shares photo_3.jpg, and true means the item was handled.
        assertTrue(gallery.onContextItemSelected(GalleryScreen.contextItem(gallery, 2, 3)));

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.parse(PROVIDER + GalleryScreen.FOLDER + "photo_3.jpg"), stream);
        // The bytes read back must equal the asset exactly, so the provider streams the file
        // unchanged.
        assertArrayEquals(GalleryScreen.asset("photo_3.jpg"), read(stream));
    }

    @Test
    public void assetProviderDescribesItsFilesAndRefusesMissingOnes() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri photo = Uri.parse(PROVIDER + GalleryScreen.FOLDER + "photo_1.jpg");
        assertEquals("image/jpeg", resolver.getType(photo));
        try (Cursor cursor = resolver.query(photo, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // Both _display_name and _data hold the bare file name, while _size must equal the
            // asset's byte length.
            assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
            assertEquals(GalleryScreen.asset("photo_1.jpg").length, cursor.getLong(cursor.getColumnIndexOrThrow("_size")));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndexOrThrow("mime_type")));
            assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndexOrThrow("_data")));
        }

        Uri missing = Uri.parse(PROVIDER + GalleryScreen.FOLDER + "missing.jpg");
        try {
            read(missing);
            fail("a missing asset was opened");
        } catch (FileNotFoundException e) {
            // The message must name the whole URI that was asked for.
            assertEquals("Unable to open file " + missing, e.getMessage());
        }
    }

    @Test
    public void fileProviderWrapperServesTheAppsFiles() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.txt");
        Files.write(file.toPath(), "hello".getBytes());

        // The authority must match the FileProvider entry in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.mivorio.dev623845.app705325.fileprovider", file);
        assertEquals("content", uri.getScheme());
        assertArrayEquals("hello".getBytes(), read(uri));
    }
}
