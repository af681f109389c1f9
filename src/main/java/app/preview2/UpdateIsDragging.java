package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value saying whether a drag is in progress; PlayerActionCallback sends it with false
 * for kinds 8 and 17 to end dragging.
 */
public final class UpdateIsDragging extends CommonUtils {

    public final boolean isDragging;

    public UpdateIsDragging(boolean isDragging) {
        this.isDragging = isDragging;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateIsDragging)) return false;
        UpdateIsDragging that = (UpdateIsDragging) other;
        return isDragging == that.isDragging;
    }

    public final int hashCode() {
        // Boolean.hashCode values: 1231 for true, 1237 for false.
        return isDragging ? 1231 : 1237;
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("UpdateIsDragging(isDragging=");
        return ComposeHelperKt.appendBooleanString(res, isDragging, ")");
    }
}
