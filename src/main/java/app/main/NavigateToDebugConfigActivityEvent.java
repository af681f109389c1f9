/*
 * Stateless marker event in the MainScreenCallbacks family with one shared static instance.
 * Because equality depends only on the class, any instance works as a key or in a comparison.
 */
package app.main;

import app.navigation.MainScreenCallbacks;

public final class NavigateToDebugConfigActivityEvent extends MainScreenCallbacks {
    public static final NavigateToDebugConfigActivityEvent instance = new NavigateToDebugConfigActivityEvent();


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToDebugConfigActivityEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant, so every instance of this class hashes the same way.
        return 1770864885;
    }

    @Override
    public final String toString() {
        return "NavigateToDebugConfigActivity";
    }
}
