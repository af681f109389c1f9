/*
 * Stateless marker event in the MainScreenCallbacks family that DialogEventLambda sends before
 * hiding the share enjoy dialog. All instances compare equal.
 */
package app.main;

import app.navigation.MainScreenCallbacks;

public final class NavigateToWebActivityEvent extends MainScreenCallbacks {
    public static final NavigateToWebActivityEvent instance = new NavigateToWebActivityEvent();


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToWebActivityEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with the class-only equality above.
        return 65528532;
    }

    @Override
    public final String toString() {
        return "NavigateToWebActivity";
    }
}
