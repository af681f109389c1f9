/*
 * Stateless message whose shared instance DispatchAction sends at index 0 when the current user's
 * VIP type is REGULAR; all instances compare equal and share one hash.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class NavigateToSubscriptionActivity extends CommonUtils {
    public static final NavigateToSubscriptionActivity instance = new NavigateToSubscriptionActivity();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof NavigateToSubscriptionActivity;
    }

    @Override
    public final int hashCode() {
        return -1641007766;
    }

    @Override
    public final String toString() {
        return "NavigateToSubscriptionActivity";
    }
}
