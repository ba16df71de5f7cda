/*
 * Full-screen viewer for one gallery photo. onCreate lets the base class build the layout, which
 * calls setupContentView to create the ImageView. It then reads the position extra, opens that
 * asset and decodes it at full size into the view. Ads and the drawer stay off, and the activity
 * list comes from the same array the dashboard uses.
 */
package com.mivorio.dev623845.app705325;

import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows entry "index_position" of R.array.Gallery114325_photo_files.
 */
public class Gallery114325_Content extends MivorioActivity {

    private static MivorioActivity.AdSettings adSettings = new MivorioActivity.AdSettings();
    protected ImageView image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to come before the decode, because image is only created in setupContentView,
        // which initializeLayout calls.
        initializeLayout();

        // An intent without the extra opens the first photo.
        int position = getIntent().getIntExtra("index_position", 0);
        String[] photoFiles = getResources().getStringArray(R.array.Gallery114325_photo_files);
        try {
            InputStream stream = getAssets().open("Gallery114325/gallery_705325_623845_114325/" + photoFiles[position]);
            try {
                // A width and height of 0 turn off subsampling, and a stream that is no image
                // gives null, which leaves the view empty.
                image.setImageBitmap(BitmapUtils.decode(stream, 0, 0));
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            // the photo is left empty
        }
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getSectionName() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery114325_activity_title);
    }

    @Override
    protected final boolean isAdsEnabled() {
        // isEnabled is passed "none", so it returns false and initializeLayout never calls loadAds
        // for this screen.
        return adSettings.isEnabled(this, "none");
    }

    @Override
    protected final void setupContentView() {
        image = new ImageView(this);
        setContentView(image);
    }
}
