/*
 * Immutable intent carrying the current playback position as a long, compared, hashed and printed
 * by that value alone.
 */
package app.preview.audio;

import unnamed.ToStringHelper;

public final class UpdatePlayCurrentPosition extends PreviewAudioIntent {

    public final long currentPosition;

    public UpdatePlayCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdatePlayCurrentPosition)) {
            return false;
        }
        return this.currentPosition == ((UpdatePlayCurrentPosition) obj).currentPosition;
    }

    @Override
    public final int hashCode() {
        long j = this.currentPosition;
        // Position -1 hashes to 0, because its high and low 32-bit halves are both all ones and
        // cancel in the XOR.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UpdatePlayCurrentPosition(currentPosition=");
        // The text comes from ToStringHelper, given the prefix builder and the closing
        // parenthesis.
        return ToStringHelper.buildWithLong(this.currentPosition, ")", builder);
    }
}
