/*
 * Search intent with no index or payload, sent as INSTANCE; equals and hashCode treat every
 * RemoveSearchHistory object as the same value, and toString prints the class name.
 */
package search2;

import api.ApiHosts;

public final class RemoveSearchHistory extends ApiHosts {
    public static final RemoveSearchHistory INSTANCE = new RemoveSearchHistory();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveSearchHistory)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1787641622;
    }

    public String toString() {
        return "RemoveSearchHistory";
    }
}
