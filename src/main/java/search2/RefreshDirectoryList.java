/*
 * Field-free search intent used via INSTANCE; any RefreshDirectoryList equals any other,
 * regardless of inherited ApiHosts state, and all share a single constant hash.
 */
package search2;

import api.ApiHosts;

public final class RefreshDirectoryList extends ApiHosts {
    public static final RefreshDirectoryList INSTANCE = new RefreshDirectoryList();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshDirectoryList)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -2011339806;
    }

    public String toString() {
        return "RefreshDirectoryList";
    }
}
