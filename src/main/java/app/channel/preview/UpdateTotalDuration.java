/*
 * Intent carrying a total duration as a long. Two instances match when their durations are equal,
 * and toString prints UpdateTotalDuration(totalDuration=N).
 */
package app.channel.preview;

import unnamed.ComposeHelperKt;
import base.AppContextHolder;

public final class UpdateTotalDuration extends AppContextHolder {
    public final long totalDuration;

    public UpdateTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateTotalDuration)) {
            return false;
        }
        UpdateTotalDuration other = (UpdateTotalDuration) o;
        return totalDuration == other.totalDuration;
    }

    @Override
    public final int hashCode() {
        long totalDuration = this.totalDuration;
        // The high and low 32-bit halves are XORed, as in Long.hashCode. A duration of 2^32 has
        // halves 1 and 0, so it hashes to 1.
        return (int) (totalDuration ^ totalDuration >>> 32);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("UpdateTotalDuration(totalDuration=");
        return ComposeHelperKt.appendLong(totalDuration, ")", builder);
    }
}
