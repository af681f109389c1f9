package app.preview2;

import app.nav.base.CommonUtils;
import unnamed.ComposeHelperKt;

/**
 * Immutable value saying whether landscape is reversed, with equality, hashing and text all based
 * on that single flag.
 */
public final class UpdateIsReverseLandscape extends CommonUtils {

    public final boolean isReverse;

    public UpdateIsReverseLandscape(boolean isReverse) {
        this.isReverse = isReverse;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateIsReverseLandscape)) return false;
        UpdateIsReverseLandscape that = (UpdateIsReverseLandscape) other;
        return isReverse == that.isReverse;
    }

    public final int hashCode() {
        // Boolean.hashCode constants, so instances with the same flag hash identically.
        return isReverse ? 1231 : 1237;
    }

    public final String toString() {
        StringBuilder res = new StringBuilder("UpdateIsReverseLandscape(isReverse=");
        return ComposeHelperKt.appendBooleanString(res, isReverse, ")");
    }
}
