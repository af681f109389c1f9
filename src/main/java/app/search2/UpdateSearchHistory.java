/*
 * Immutable value carrying one int index; equals compares that index and hashCode hashes it,
 * keeping the two consistent.
 */
package app.search2;

import app.util2.CommonUtils;
import unnamed.ComposeHelperKt;

public final class UpdateSearchHistory extends CommonUtils {
    /**
     * Stored as given with no range check, so negative or out-of-range indexes pass through
     * unchanged.
     */
    public final int index;

    public UpdateSearchHistory(int i) {
        this.index = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UpdateSearchHistory) && this.index == ((UpdateSearchHistory) obj).index;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        return ComposeHelperKt.appendIntString(new StringBuilder("UpdateSearchHistory(index="), this.index, ")");
    }
}
