package com.mivorio.dev623845.app705325;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads images from the assets directory on a background thread and keeps them in a
 * memory cache of soft references.
 */
public class ImageLoader {

    private static final String TAG = "com.mivorio.dev623845.app705325.ImageLoader";

    protected interface BitmapCache {
        Bitmap get(String key);
        void put(String key, Bitmap bitmap);
        boolean containsKey(String key);
    }

    protected static final class MemoryCache implements BitmapCache {
        private final HashMap<String, SoftReference<Bitmap>> bitmaps = new HashMap<String, SoftReference<Bitmap>>();

        public MemoryCache() {
        }

        @Override
        public final synchronized Bitmap get(final String key) {
            // Returns null once the collector has cleared the soft reference, so callers test
            // containsKey first and still null-check the result.
            return bitmaps.get(key).get();
        }

        @Override
        public final synchronized void put(final String key, final Bitmap bitmap) {
            // Soft references let the VM reclaim bitmaps under memory pressure; the key stays
            // mapped afterwards, so containsKey alone does not mean a bitmap is present.
            bitmaps.put(key, new SoftReference<Bitmap>(bitmap));
        }

        @Override
        public final synchronized boolean containsKey(final String key) {
            return bitmaps.containsKey(key);
        }
    }

    public interface LoadListener {
        void onBitmapLoaded(final BitmapDrawable drawable);
    }

    final class LoadRequest {
        final String path;
        final LoadListener listener;

        public LoadRequest(final String path, final LoadListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    final class LoaderThread implements Runnable {
        @Override
        public final void run() {

            synchronized (this) {
                for (;;) {
                    final LoadRequest request;
                    // The list is read under the loader's lock, which load holds while it queues.
                    // Once it is empty, a fresh thread is left for load to start, as this one ends.
                    synchronized (ImageLoader.this) {
                        if (pending.size() == 0) {
                            thread = new Thread(worker);
                            return;
                        }
                        // Requests are served in the order load queued them.
                        request = pending.remove(0);
                    }
                    // A null entry stops the worker; the next load call starts a fresh thread
                    // because this one is then terminated.
                    if (request == null) {
                        return;
                    }
                    // check if this item already exists in cache
                    if (cache.containsKey(request.path) && cache.get(request.path) != null) {
                        // The cache is read again inside the posted task because the bitmap may be
                        // reclaimed before it runs; in that case no callback is made.
                        handler.post(new Runnable() {
                           public void run() {
                               if (request.listener != null) {
                                   final Bitmap bitmap = cache.get(request.path);
                                   if (bitmap != null) {
                                       request.listener.onBitmapLoaded(new BitmapDrawable(bitmap));
                                   }
                               }
                           }
                        });
                        continue;
                    }
                    // check if the context is still alive to load assets from
                    Context current = null;
                    // The context is held weakly; once it is collected, remaining requests are
                    // drained without loading or notifying.
                    if (contextRef != null) {
                        current = contextRef.get();
                    }
                    if (current != null) {
                        try {
                            final InputStream stream = current.getResources().getAssets().open(request.path);
                            try {
                                // use the display-derived target size unless one is already set
                                if (!BitmapUtils.isTargetSizeSet()) {
                                    final int targetSize = DisplayUtils.getTargetSize();
                                    // A non-positive size leaves the target unset, so it is
                                    // retried for the next request.
                                    if (targetSize > 0) {
                                        BitmapUtils.targetHeight = targetSize;
                                        BitmapUtils.targetWidth = targetSize;
                                    }
                                }
                                // decode the asset scaled to the target size
                                final Bitmap bitmap = BitmapUtils.decode(stream, BitmapUtils.getTargetWidth(), BitmapUtils.getTargetHeight());
                                // A failed decode caches nothing and skips the callback.
                                if (bitmap != null) {
                                    cache.put(request.path, bitmap);
                                    final BitmapDrawable drawable = new BitmapDrawable(current.getResources(), bitmap);
                                    handler.post(new Runnable() {
                                        public void run() {
                                            if (request.listener != null) {
                                                request.listener.onBitmapLoaded(drawable);
                                            }
                                        }
                                    });
                                }
                            } finally {
                                // Runs even when decoding throws.
                                stream.close();
                            }
                        } catch (IOException ignored) {
                            // an image that fails to load is skipped
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds to the looper of the thread that calls create, so listeners are always called on that
     * thread.
     */
    private final Handler handler = new Handler();
    private final LoaderThread worker = new LoaderThread();
    private final ArrayList<LoadRequest> pending;
    private WeakReference<Context> contextRef = null;

    private Thread thread = new Thread(worker);

    final BitmapCache cache;

    private ImageLoader(final BitmapCache cache, final Context context) {
        this.cache = cache;
        this.pending = new ArrayList<LoadRequest>();
        this.contextRef = new WeakReference<Context>(context);
    }

    public static ImageLoader create(final Context context) {
        return new ImageLoader(new MemoryCache(), context);
    }

    /**
     * Load an image from provided path
     * @param path Relative path of the image on /assets directory
     * @param listener listener to be optionally notified when the image is loaded
     */
    public final synchronized BitmapDrawable load(final String path, final LoadListener listener) {
        // check if this bitmap is already loaded into memory
        if (cache.containsKey(path)) {
            final Bitmap bitmap = cache.get(path);
            if (bitmap != null) {
                // bitmap is currently loaded
                return new BitmapDrawable(bitmap);
            }
        }
        // queue a new request
        pending.add(new LoadRequest(path, listener));
        // A Thread can start only once, so a finished one is replaced with a new thread on the
        // same worker; a running worker picks up the request itself.
        if (thread.getState() == Thread.State.NEW) {
            thread.start();
        } else if (thread.getState() == Thread.State.TERMINATED) {
            thread = new Thread(worker);
            thread.start();
        }
        // Null means the image was queued and arrives through the listener.
        return null;
    }
}
