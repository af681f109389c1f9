/*
 * Message that carries one item index and compares by value, so two instances with equal indexes
 * are equal and hash alike.
 */
package app.preview.pic;

import unnamed.ComposeHelperKt;

public final class UpdateCurrentItem extends BitmapListUtils {
    public final int index;

    public UpdateCurrentItem(int index) {
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity gives true, another type gives false, and otherwise the result is true only
        // when the two indexes match.
        boolean result = true;
        if (this != obj) {
            if (!(obj instanceof UpdateCurrentItem)) {
                return false;
            }
            UpdateCurrentItem updateCurrentItem = (UpdateCurrentItem) obj;
            int i = this.index;
            int otherIndex = updateCurrentItem.index;
            result = false;
            if (i == otherIndex) {
                return true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Returning the index keeps hashCode consistent with equals; index 3 hashes to 3.
        return this.index;
    }

    @Override
    public final String toString() {
        // For index 3 the built text is "UpdateCurrentItem(index=3)".
        return ComposeHelperKt.appendIntString(new StringBuilder("UpdateCurrentItem(index="), this.index, ")");
    }
}
