package app.preview2;

import app.nav.base.CommonUtils;

/**
 * Immutable value carrying the screen width and height as floats, equal to another only when both
 * dimensions compare equal under Float.compare.
 */
public final class UpdateScreenSize extends CommonUtils {

    public final float screenWidth;

    public final float screenHeight;

    public UpdateScreenSize(float screenWidth, float screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateScreenSize)) return false;
        UpdateScreenSize that = (UpdateScreenSize) other;
        // Width is checked first so a mismatch there returns false without comparing the height.
        if (Float.compare(screenWidth, that.screenWidth) != 0) return false;
        return Float.compare(screenHeight, that.screenHeight) == 0;
    }

    public final int hashCode() {
        // Width is weighted by 31 before height is added, so swapping the two values normally
        // changes the hash.
        return (Float.hashCode(screenWidth) * 31) + Float.hashCode(screenHeight);
    }

    public final String toString() {
        return "UpdateScreenSize(screenWidth=" + screenWidth + ", screenHeight=" + screenHeight + ")";
    }
}
