/*
 * Intent carrying a buffered position as a long. Equality compares that value, and toString prints
 * it, e.g. UpdateBufferedPosition(bufferedPosition=1500).
 */
package app.channel.preview;

import unnamed.ComposeHelperKt;
import base.AppContextHolder;

public final class UpdateBufferedPosition extends AppContextHolder {
    public final long bufferedPosition;

    public UpdateBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateBufferedPosition)) {
            return false;
        }
        UpdateBufferedPosition other = (UpdateBufferedPosition) o;
        return bufferedPosition == other.bufferedPosition;
    }

    @Override
    public final int hashCode() {
        long bufferedPosition = this.bufferedPosition;
        // XOR-folds the high 32 bits into the low 32 as Long.hashCode does. For 4294967297 both
        // halves are 1, so the hash is 0, while small non-negative values hash to themselves.
        return (int) (bufferedPosition ^ bufferedPosition >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UpdateBufferedPosition(bufferedPosition=");
        return ComposeHelperKt.appendLong(bufferedPosition, ")", builder);
    }
}
