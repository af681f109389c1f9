/*
 * Stateless ApiHosts value exposed as the single INSTANCE; equality is by type, the hash is a
 * fixed constant, and toString returns a fixed label that ends in Activity rather than matching
 * the class name.
 */
package app.browser;

import app.intent.ApiHosts;

public final class NavigateToIxlaRiaList extends ApiHosts {

    public static final NavigateToIxlaRiaList INSTANCE = new NavigateToIxlaRiaList();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other object of this final class counts as equal, which agrees with the constant
        // hashCode.
        if (!(obj instanceof NavigateToIxlaRiaList)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1276362071;
    }

    @Override
    public final String toString() {
        return "NavigateToIxlaRiaListActivity";
    }
}
