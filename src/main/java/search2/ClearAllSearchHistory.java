/*
 * Field-free search intent reached through INSTANCE; every ClearAllSearchHistory equals every
 * other regardless of ApiHosts state, hashes to one constant and prints its class name.
 */
package search2;

import api.ApiHosts;

public final class ClearAllSearchHistory extends ApiHosts {
    public static final ClearAllSearchHistory INSTANCE = new ClearAllSearchHistory();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClearAllSearchHistory)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1749429754;
    }

    public String toString() {
        return "ClearAllSearchHistory";
    }
}
