/*
 * Search intent carrying one history index. equals compares only the index and hashCode returns it
 * unchanged, so index 3 hashes to 3 and negative indexes hash as they are. toString builds its
 * text through ComposeHelperKt.appendIntString.
 */
package search2;

import api.ApiHosts;

import unnamed.ComposeHelperKt;

public final class UpdateSearchHistory extends ApiHosts {
    public final int index;

    public UpdateSearchHistory(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateSearchHistory)) {
            return false;
        }
        UpdateSearchHistory other = (UpdateSearchHistory) obj;
        return index == other.index;
    }

    public int hashCode() {
        return index;
    }

    public String toString() {
        return ComposeHelperKt.appendIntString(
                new StringBuilder("UpdateSearchHistory(index="), index, ")");
    }

}
