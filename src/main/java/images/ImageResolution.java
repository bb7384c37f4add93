package images;

import android.content.res.Resources;

public final class ImageResolution {

    /**
     * The logo size for this device's screen density: "mdpi", "hdpi", "xhdpi" or "xxhdpi".
     */
    public static String get() {
        // Reads the system display metrics, so the result is the device density and is not tied to
        // any one context.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Each bound is inclusive: density 1.5 gives "hdpi", 2 gives "xhdpi", and 3 gives
        // "xxhdpi".
        if (density <= 1f) {
            return "mdpi";
        } else if (density <= 1.5f) {
            return "hdpi";
        } else if (density <= 2f) {
            return "xhdpi";
        }
        return "xxhdpi";
    }

    private ImageResolution() {
    }
}
