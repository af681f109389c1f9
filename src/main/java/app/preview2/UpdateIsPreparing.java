package app.preview2;

import app.nav.base.CommonUtils;

/**
 * Stateless value: every instance equals every other, hashes to 1237 and prints the same fixed
 * text.
 */
public final class UpdateIsPreparing extends CommonUtils {

    public UpdateIsPreparing() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UpdateIsPreparing)) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // 1237 is Boolean.hashCode of false, a constant shared by all instances.
        return 1237;
    }

    public final String toString() {
        return "UpdateIsPreparing(isPreparing=false)";
    }
}
