/*
 * Field-less intent for a view model's handleIntent. Equality checks only the type, so the shared
 * instance stands in for any NavigateToSearch.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class NavigateToSearch implements UiIntent {
    public static final NavigateToSearch instance = new NavigateToSearch();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToSearch)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant, in line with equals.
        return 1862482072;
    }

    @Override
    public final String toString() {
        return "NavigateToSearch";
    }
}
