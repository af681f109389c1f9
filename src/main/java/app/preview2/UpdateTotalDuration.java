package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value reporting the total media duration as a long, with equality and hashing on that
 * value alone, so two updates with the same duration are equal.
 */
public final class UpdateTotalDuration extends CommonUtils {

    public final long totalDuration;

    public UpdateTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateTotalDuration)) return false;
        UpdateTotalDuration that = (UpdateTotalDuration) other;
        return totalDuration == that.totalDuration;
    }

    public final int hashCode() {
        // Long.hashCode mixing; a duration of 60000 hashes to 60000 because its high word is zero.
        return (int) (totalDuration ^ (totalDuration >>> 32));
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("UpdateTotalDuration(totalDuration=");
        return ComposeHelperKt.appendLongAndString(totalDuration, ")", res);
    }
}
