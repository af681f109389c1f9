/*
 * Search intent holding one int index. Two instances are equal exactly when their indexes match,
 * and hashCode returns the index, so equal objects always hash alike. toString passes the prefix,
 * the index and a closing parenthesis to ComposeHelperKt.appendIntString.
 */
package search2;

import api.ApiHosts;

import unnamed.ComposeHelperKt;

public final class OnSearchHistoryItemClick extends ApiHosts {
    public final int index;

    public OnSearchHistoryItemClick(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnSearchHistoryItemClick)) {
            return false;
        }
        OnSearchHistoryItemClick other = (OnSearchHistoryItemClick) obj;
        return index == other.index;
    }

    public int hashCode() {
        return index;
    }

    public String toString() {
        return ComposeHelperKt.appendIntString(
                new StringBuilder("OnSearchHistoryItemClick(index="), index, ")");
    }

}
