/*
 * Immutable value holding a horizontal drag start position as a float; it extends CommonUtils
 * rather than an intent base and compares with Float.compare, which keeps equality and hashing in
 * agreement.
 */
package app.preview2;

import app.nav.base.CommonUtils;

public final class UpdateHorizontalDraggedStartPosition extends CommonUtils {
    public final float horizontalDraggedStartPosition;

    public UpdateHorizontalDraggedStartPosition(float horizontalDraggedStartPosition) {
        this.horizontalDraggedStartPosition = horizontalDraggedStartPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateHorizontalDraggedStartPosition)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(this.horizontalDraggedStartPosition, ((UpdateHorizontalDraggedStartPosition) obj).horizontalDraggedStartPosition) == 0;
    }

    @Override
    public final int hashCode() {
        // Raw bit pattern, consistent with Float.compare: 0.0f gives 0 while -0.0f gives
        // 0x80000000.
        return Float.floatToIntBits(this.horizontalDraggedStartPosition);
    }

    @Override
    public final String toString() {
        return "UpdateHorizontalDraggedStartPosition(horizontalDraggedStartPosition=" + this.horizontalDraggedStartPosition + ")";
    }
}
