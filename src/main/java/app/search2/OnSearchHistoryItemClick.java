/*
 * Immutable value carrying one int index; two instances are equal exactly when their indexes
 * match, and hashCode hashes that int so equal values hash alike.
 */
package app.search2;

import app.util2.CommonUtils;
import unnamed.ComposeHelperKt;

public final class OnSearchHistoryItemClick extends CommonUtils {
    /**
     * No range check is made; any int, negative included, is stored as given.
     */
    public final int index;

    public OnSearchHistoryItemClick(int i) {
        this.index = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OnSearchHistoryItemClick) && this.index == ((OnSearchHistoryItemClick) obj).index;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        return ComposeHelperKt.appendIntString(new StringBuilder("OnSearchHistoryItemClick(index="), this.index, ")");
    }
}
