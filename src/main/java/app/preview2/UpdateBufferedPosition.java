package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value reporting how far playback has buffered, as a long, with equality and hashing on
 * that one value.
 */
public final class UpdateBufferedPosition extends CommonUtils {

    public final long bufferedPosition;

    public UpdateBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateBufferedPosition)) return false;
        UpdateBufferedPosition that = (UpdateBufferedPosition) other;
        return bufferedPosition == that.bufferedPosition;
    }

    public final int hashCode() {
        // Same mixing as Long.hashCode: the high word is XORed into the low word, so values
        // differing only above bit 31 can still hash apart.
        return (int) (bufferedPosition ^ (bufferedPosition >>> 32));
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("UpdateBufferedPosition(bufferedPosition=");
        return ComposeHelperKt.appendLongAndString(bufferedPosition, ")", res);
    }
}
