/*
 * Intent carrying a dragged position as a long and used as a value object: equal positions make
 * equal intents, and the text form is UpdateDraggedPosition(draggedPosition=N).
 */
package app.channel.preview;

import unnamed.ComposeHelperKt;
import base.AppContextHolder;

public final class UpdateDraggedPosition extends AppContextHolder {
    public final long draggedPosition;

    public UpdateDraggedPosition(long draggedPosition) {
        this.draggedPosition = draggedPosition;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateDraggedPosition)) {
            return false;
        }
        UpdateDraggedPosition other = (UpdateDraggedPosition) o;
        return draggedPosition == other.draggedPosition;
    }

    @Override
    public final int hashCode() {
        long draggedPosition = this.draggedPosition;
        // An unsigned shift then XOR folds 64 bits into 32. For example, -1 has both halves all
        // ones, and they cancel to a hash of 0.
        return (int) (draggedPosition ^ draggedPosition >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UpdateDraggedPosition(draggedPosition=");
        return ComposeHelperKt.appendLong(draggedPosition, ")", builder);
    }
}
