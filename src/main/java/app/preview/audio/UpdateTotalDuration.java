/*
 * Immutable intent carrying a total duration as a long for PreviewAudioViewModel; equality, hash
 * and text all derive from that value.
 */
package app.preview.audio;

import unnamed.ToStringHelper;

public final class UpdateTotalDuration extends PreviewAudioIntent {

    public final long totalDuration;

    public UpdateTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateTotalDuration)) {
            return false;
        }
        return this.totalDuration == ((UpdateTotalDuration) obj).totalDuration;
    }

    @Override
    public final int hashCode() {
        long j = this.totalDuration;
        // A duration of 2^32 hashes to 1: the XOR yields 0x1_0000_0001 and the int cast keeps only
        // the low 32 bits.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UpdateTotalDuration(totalDuration=");
        return ToStringHelper.buildWithLong(this.totalDuration, ")", builder);
    }
}
