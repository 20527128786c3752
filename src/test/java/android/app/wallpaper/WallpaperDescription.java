// Host stand-in, not the app's: Android 16's (API 36) WallpaperDescription, which android-all 35 lacks and
// Robolectric 4.18.1's own WallpaperManager shadow names; only what that shadow calls.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Holds only a crop-hint map, which is empty when created.
 */
public final class WallpaperDescription {
    private final SparseArray<Rect> cropHints = new SparseArray<>();

    /**
     * Returns the same live SparseArray every time, so changes a caller makes stay in this object.
     */
    public SparseArray<Rect> getCropHints() {
        return cropHints;
    }
}
