/*
 * Immutable intent reporting a buffered position as a long; equality, hash and string use only
 * that value, and any long, negatives included, is stored unchanged.
 */
package app.preview.audio;

import unnamed.ToStringHelper;

public final class UpdateBufferedPosition extends PreviewAudioIntent {

    public final long bufferedPosition;

    public UpdateBufferedPosition(long bufferedPosition) {
        this.bufferedPosition = bufferedPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateBufferedPosition)) {
            return false;
        }
        return this.bufferedPosition == ((UpdateBufferedPosition) obj).bufferedPosition;
    }

    @Override
    public final int hashCode() {
        long j = this.bufferedPosition;
        // Same fold as Long.hashCode: 0x2_0000_0001 XOR 0x2 gives 0x2_0000_0003, whose low 32 bits
        // give 3.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UpdateBufferedPosition(bufferedPosition=");
        return ToStringHelper.buildWithLong(this.bufferedPosition, ")", builder);
    }
}
