/*
 * Robolectric tests, with native graphics, of the gallery's set-as-wallpaper item (context group
 * 1). With storage permission granted, it copies the asset into the public Pictures folder,
 * registers it in MediaStore and opens a Set as chooser. Without permission it first shows a
 * rationale dialog, then requests the permission and does nothing on denial. When startActivity
 * finds no app for the chooser, it hands the photo to WallpaperManager and shows exactly one
 * success toast.
 */
package com.mivorio.dev623845.app705325;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static File picture(String name) {
        // Copies land in an app-named subfolder of the public Pictures directory, and name picks
        // the file within it.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Christmas Wallpaper/" + name);
    }

    @Test
    public void grantedCopiesThePhotoAndOffersSetAs() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        Gallery114325 gallery = GalleryScreen.open();

        // Position 1 is photo_2.jpg, and the copy must match it byte for byte.
        assertTrue(gallery.onContextItemSelected(GalleryScreen.contextItem(gallery, 1, 1)));

        assertArrayEquals(GalleryScreen.asset("photo_2.jpg"), Files.readAllBytes(picture("wallpaper.jpg").toPath()));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Set as", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        // The chooser carries the MediaStore row made for the copy rather than a file path, and
        // that inserted row's DATA column records the copy's absolute path.
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        assertEquals(picture("wallpaper.jpg").getAbsolutePath(), shadowOf(gallery.getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));

        // A second run with wallpaper.jpg already present must write wallpaper1.jpg instead of
        // overwriting it.
        gallery.onContextItemSelected(GalleryScreen.contextItem(gallery, 1, 1));
        assertTrue(picture("wallpaper1.jpg").exists());
    }

    @Test
    public void withoutPermissionItAsksAndADenialDoesNothing() {
        // With a rationale wanted and no permission granted, the dialog must come before any
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        Gallery114325 gallery = GalleryScreen.open();

        gallery.onContextItemSelected(GalleryScreen.contextItem(gallery, 0, 1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The photo is saved to your Pictures folder before it is set as wallpaper. Allow the app to store files?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Nothing is requested yet; only the dialog's positive button triggers the request.
        assertNull(shadowOf(gallery).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button click posted.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        // Request code 2 is the code the result is answered with below.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] { WRITE }, request.requestedPermissions);
        shadowOf(gallery).getNextStartedActivity(); // the system's permission prompt
        // A denial must start no activity and copy no file.
        gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertFalse(picture("wallpaper.jpg").exists());
    }

    @Test
    public void withNoSetAsAppTheAssetGoesToWallpaperManager() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        // checkActivities makes startActivity throw for intents that no activity resolves, as on a
        // device with no Set as app, which sends the gallery to WallpaperManager.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Gallery114325 gallery = GalleryScreen.open();

        gallery.onContextItemSelected(GalleryScreen.contextItem(gallery, 2, 1));

        // The shadow keeps the bitmap set as the system wallpaper, and its colour shows
        // photo_3.jpg was used.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        GalleryScreen.assertColour(GalleryScreen.COLOURS[2], new BitmapDrawable(gallery.getResources(), wallpaper));
        // Two WALLPAPER_CHANGED broadcasts are sent, yet the asserts below expect one success
        // toast, so only one of them may show it.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
