/*
 * Singleton search intent based on ApiHosts; equals ignores any inherited state and accepts every
 * CancelSearch, the hash is one constant, and toString reads CancelSearchActivity.
 */
package search2;

import api.ApiHosts;

public final class CancelSearch extends ApiHosts {
    public static final CancelSearch INSTANCE = new CancelSearch();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelSearch)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -2123335613;
    }

    public String toString() {
        return "CancelSearchActivity";
    }

}
