/*
 * Stand-in for an Android 16 class that Robolectric 4.18.1's WallpaperManager shadow names in its
 * method signatures; the Android 15 runtime lacks it, so without it WallpaperManager can't load
 * under sdk=35. Nothing calls it.
 */
package android.app.wallpaper;

/**
 * Has no members or constructor code, so loading it has no side effects; only its package and name
 * matter.
 */
public final class WallpaperDescription {
}
