/*
 * Stateless marker event in the MainScreenCallbacks family that DialogEventLambda sends from its
 * default case to open search. All instances are equal.
 */
package app.main;

import app.navigation.MainScreenCallbacks;

public final class NavigateToSearchActivityEvent extends MainScreenCallbacks {
    public static final NavigateToSearchActivityEvent instance = new NavigateToSearchActivityEvent();


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToSearchActivityEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashing consistent with equals, which accepts any instance.
        return 1830982374;
    }

    @Override
    public final String toString() {
        return "NavigateToSearchActivity";
    }
}
