/*
 * Stateless marker event in the MainScreenCallbacks family exposed as a shared static instance.
 * Equality is by class alone, so any two instances match.
 */
package app.main;

import app.navigation.MainScreenCallbacks;

public final class NavigateToTestFunActivityEvent extends MainScreenCallbacks {
    public static final NavigateToTestFunActivityEvent instance = new NavigateToTestFunActivityEvent();


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToTestFunActivityEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value for all instances, which matches the class-only equality in equals.
        return -1033835123;
    }

    @Override
    public final String toString() {
        return "NavigateToTestFunActivity";
    }
}
