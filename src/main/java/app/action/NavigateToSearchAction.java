/*
 * Stateless singleton intent for opening search. ActionInvoker kind 2 sends it; equality is
 * decided by type alone, and hashCode is a constant.
 */
package app.action;

import mvi.UiIntent;

public final class NavigateToSearchAction implements UiIntent {
    public static final NavigateToSearchAction instance = new NavigateToSearchAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToSearchAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1590301131;
    }

    @Override
    public final String toString() {
        return "NavigateToSearchActivity";
    }
}
