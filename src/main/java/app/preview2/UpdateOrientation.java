package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value saying whether the screen is in landscape, compared and hashed by that flag
 * alone, so any two updates with the same orientation are equal.
 */
public final class UpdateOrientation extends CommonUtils {

    public final boolean isLandscape;

    public UpdateOrientation(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateOrientation)) return false;
        UpdateOrientation that = (UpdateOrientation) other;
        return isLandscape == that.isLandscape;
    }

    public final int hashCode() {
        // Values match Boolean.hashCode for true and false.
        return isLandscape ? 1231 : 1237;
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("UpdateOrientation(isLandscape=");
        return ComposeHelperKt.appendBooleanString(res, isLandscape, ")");
    }
}
