package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value reporting the current playback position as a long, equal to another only when
 * both positions match exactly.
 */
public final class UpdateCurrentPosition extends CommonUtils {

    public final long currentPosition;

    public UpdateCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateCurrentPosition)) return false;
        UpdateCurrentPosition that = (UpdateCurrentPosition) other;
        return currentPosition == that.currentPosition;
    }

    public final int hashCode() {
        // Long.hashCode mixing; a position of 5 hashes to 5 because its high word is zero.
        return (int) (currentPosition ^ (currentPosition >>> 32));
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("UpdateCurrentPosition(currentPosition=");
        return ComposeHelperKt.appendLongAndString(currentPosition, ")", res);
    }
}
