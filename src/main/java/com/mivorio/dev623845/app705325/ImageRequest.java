/*
 * Pairs one view with the asset path it asked for and checks that pairing again at delivery time,
 * because the view's tag may have moved on to another path while the load ran.
 */
package com.mivorio.dev623845.app705325;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a loaded drawable on the view only while the view's tag still names this request's path,
 * so a recycled view does not show an older image.
 */
public class ImageRequest implements ImageLoader.LoadListener {

    private final ImageView view;
    private final String path;

    public ImageRequest(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void onBitmapLoaded(final BitmapDrawable drawable) {
        // Calling equals on the path copes with a null tag, which counts as a mismatch and drops
        // the drawable.
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
        }
    }
}
