/*
 * Search intent with no payload, shared through INSTANCE; equality is by type alone, so handlers
 * get the same result whether they compare against INSTANCE or test the class.
 */
package search2;

import api.ApiHosts;

public final class ClearSearchText extends ApiHosts {
    public static final ClearSearchText INSTANCE = new ClearSearchText();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClearSearchText)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 360181648;
    }

    public String toString() {
        return "ClearSearchText";
    }
}
