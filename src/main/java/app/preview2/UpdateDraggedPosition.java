package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value carrying the position reached while dragging, as a long, with value equality and
 * a hash computed the way Long.hashCode does.
 */
public final class UpdateDraggedPosition extends CommonUtils {

    public final long draggedPosition;

    public UpdateDraggedPosition(long draggedPosition) {
        this.draggedPosition = draggedPosition;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateDraggedPosition)) return false;
        UpdateDraggedPosition that = (UpdateDraggedPosition) other;
        return draggedPosition == that.draggedPosition;
    }

    public final int hashCode() {
        // For draggedPosition -1 both words are all ones, so the XOR gives 0 and the hash is 0.
        return (int) (draggedPosition ^ (draggedPosition >>> 32));
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("UpdateDraggedPosition(draggedPosition=");
        return ComposeHelperKt.appendLongAndString(draggedPosition, ")", res);
    }
}
