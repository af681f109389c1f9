/*
 * Intent carrying the current playback position as a long. Equality and hashing use only that
 * value, and toString yields UpdatePlayCurrentPosition(currentPosition=N).
 */
package app.channel.preview;

import unnamed.ComposeHelperKt;
import base.AppContextHolder;

public final class UpdatePlayCurrentPosition extends AppContextHolder {
    public final long currentPosition;

    public UpdatePlayCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdatePlayCurrentPosition)) {
            return false;
        }
        UpdatePlayCurrentPosition other = (UpdatePlayCurrentPosition) o;
        return currentPosition == other.currentPosition;
    }

    @Override
    public final int hashCode() {
        long currentPosition = this.currentPosition;
        // Long.hashCode-style fold: positions below 2^31 hash to themselves, so 42000 gives 42000,
        // while larger values mix in their high bits.
        return (int) (currentPosition ^ currentPosition >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UpdatePlayCurrentPosition(currentPosition=");
        return ComposeHelperKt.appendLong(currentPosition, ")", builder);
    }
}
