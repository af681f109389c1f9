package app.preview2;

import unnamed.ComposeHelperKt;

/**
 * Immutable PlayerEvent holding a target playback position as a long, compared and hashed by that
 * value alone.
 */
public final class OnSeekTo extends PlayerEvent {

    public final long position;

    public OnSeekTo(long position) {
        this.position = position;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnSeekTo)) return false;
        OnSeekTo that = (OnSeekTo) other;
        return position == that.position;
    }

    public final int hashCode() {
        // Folds the high 32 bits into the low ones, as Long.hashCode does; position 1L << 32
        // hashes to 1.
        return (int) (position ^ (position >>> 32));
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("OnSeekTo(position=");
        return ComposeHelperKt.appendLongAndString(position, ")", res);
    }
}
