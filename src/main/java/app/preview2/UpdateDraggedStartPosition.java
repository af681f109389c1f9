package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value carrying the position at which a drag began, as a long, compared and hashed by
 * that value so two updates with the same start are equal.
 */
public final class UpdateDraggedStartPosition extends CommonUtils {

    public final long draggedStartPosition;

    public UpdateDraggedStartPosition(long draggedStartPosition) {
        this.draggedStartPosition = draggedStartPosition;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateDraggedStartPosition)) return false;
        UpdateDraggedStartPosition that = (UpdateDraggedStartPosition) other;
        return draggedStartPosition == that.draggedStartPosition;
    }

    public final int hashCode() {
        // Long.hashCode mixing; a start of 1L << 32 hashes to 1, the same as a start of 1.
        return (int) (draggedStartPosition ^ (draggedStartPosition >>> 32));
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("UpdateDraggedStartPosition(draggedStartPosition=");
        return ComposeHelperKt.appendLongAndString(draggedStartPosition, ")", res);
    }
}
