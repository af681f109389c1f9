/*
 * Stateless message whose shared instance DispatchAction sends at index 13, right after logging an
 * analytics event; every instance is equal and hashes to one constant.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class NavigateToIxlaRiaListActivity extends CommonUtils {
    public static final NavigateToIxlaRiaListActivity instance = new NavigateToIxlaRiaListActivity();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof NavigateToIxlaRiaListActivity;
    }

    @Override
    public final int hashCode() {
        return -1640981233;
    }

    @Override
    public final String toString() {
        return "NavigateToIxlaRiaListActivity";
    }
}
