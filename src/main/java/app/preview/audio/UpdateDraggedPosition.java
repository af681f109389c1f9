/*
 * Immutable intent carrying the position reached while dragging; two intents are equal only for
 * the same long, and the hash follows Long.hashCode.
 */
package app.preview.audio;

import unnamed.ToStringHelper;

public final class UpdateDraggedPosition extends PreviewAudioIntent {

    public final long draggedPosition;

    public UpdateDraggedPosition(long draggedPosition) {
        this.draggedPosition = draggedPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateDraggedPosition)) {
            return false;
        }
        return this.draggedPosition == ((UpdateDraggedPosition) obj).draggedPosition;
    }

    @Override
    public final int hashCode() {
        long j = this.draggedPosition;
        // For non-negative values below 2^31 the upper half is zero, so a position of 1500 hashes
        // to 1500.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UpdateDraggedPosition(draggedPosition=");
        return ToStringHelper.buildWithLong(this.draggedPosition, ")", builder);
    }
}
