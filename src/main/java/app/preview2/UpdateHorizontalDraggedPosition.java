package app.preview2;

import app.nav.base.CommonUtils;

/**
 * Immutable value holding a horizontal drag position as a float, compared in a way that stays
 * consistent with its hash.
 */
public final class UpdateHorizontalDraggedPosition extends CommonUtils {

    public final float horizontalDraggedPosition;

    public UpdateHorizontalDraggedPosition(float horizontalDraggedPosition) {
        this.horizontalDraggedPosition = horizontalDraggedPosition;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateHorizontalDraggedPosition)) return false;
        UpdateHorizontalDraggedPosition that = (UpdateHorizontalDraggedPosition) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
        // Float.hashCode, so equal objects always hash alike.
        return Float.compare(horizontalDraggedPosition, that.horizontalDraggedPosition) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(horizontalDraggedPosition);
    }

    public final String toString() {
        // Plain string concatenation prints the float in Java's default form, for example 12.5.
        return "UpdateHorizontalDraggedPosition(horizontalDraggedPosition=" + horizontalDraggedPosition + ")";
    }
}
