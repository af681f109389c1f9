/*
 * Search intent shared through INSTANCE and carrying no data; equality depends only on being an
 * OnShowFileAll, which matches the one constant hash code.
 */
package search2;

import api.ApiHosts;

public final class OnShowFileAll extends ApiHosts {
    public static final OnShowFileAll INSTANCE = new OnShowFileAll();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnShowFileAll)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -383616169;
    }

    public String toString() {
        return "OnShowFileAll";
    }
}
