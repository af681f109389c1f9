package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value saying whether a horizontal drag is in progress, with equality, hashing and text
 * based only on that flag, so two updates with the same flag are interchangeable.
 */
public final class UpdateIsHorizontalDragging extends CommonUtils {

    public final boolean isHorizontalDragging;

    public UpdateIsHorizontalDragging(boolean isHorizontalDragging) {
        this.isHorizontalDragging = isHorizontalDragging;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateIsHorizontalDragging)) return false;
        UpdateIsHorizontalDragging that = (UpdateIsHorizontalDragging) other;
        return isHorizontalDragging == that.isHorizontalDragging;
    }

    public final int hashCode() {
        // Same constants as Boolean.hashCode, keeping equal objects on equal hashes.
        return isHorizontalDragging ? 1231 : 1237;
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("UpdateIsHorizontalDragging(isHorizontalDragging=");
        return ComposeHelperKt.appendBooleanString(res, isHorizontalDragging, ")");
    }
}
