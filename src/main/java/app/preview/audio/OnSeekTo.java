/*
 * Value event carrying a seek position, with equality and hashing based only on that long; unlike
 * the intents beside it, it extends PlayerEvent, not PreviewAudioIntent.
 */
package app.preview.audio;

import app.preview2.PlayerEvent;
import unnamed.ToStringHelper;

public final class OnSeekTo extends PlayerEvent {

    public final long position;

    public OnSeekTo(long position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSeekTo)) {
            return false;
        }
        return this.position == ((OnSeekTo) obj).position;
    }

    @Override
    public final int hashCode() {
        long j = this.position;
        // Folds the high half into the low half: position 0x1_0000_0005 becomes 0x1_0000_0004, and
        // the int cast keeps 4.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OnSeekTo(position=");
        return ToStringHelper.buildWithLong(this.position, ")", builder);
    }
}
