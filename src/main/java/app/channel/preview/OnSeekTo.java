/*
 * Intent carrying a seek position as a long. Unlike its neighbours it has no base class, and its
 * equality, hashing and text all depend on the position alone.
 */
package app.channel.preview;

import unnamed.ComposeHelperKt;

public final class OnSeekTo {
    public final long position;

    public OnSeekTo(long position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnSeekTo)) {
            return false;
        }
        OnSeekTo other = (OnSeekTo) o;
        return position == other.position;
    }

    @Override
    public final int hashCode() {
        long position = this.position;
        // Same fold as Long.hashCode: position 5 hashes to 5.
        return (int) (position ^ position >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OnSeekTo(position=");
        return ComposeHelperKt.appendLong(position, ")", builder);
    }
}
