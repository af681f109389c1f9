/*
 * Stateless marker event in the MainScreenCallbacks family that DialogEventLambda sends when the
 * update dialog's retry action fires. All instances are interchangeable.
 */
package app.main;

import app.navigation.MainScreenCallbacks;

public final class VersionUpdateDialogOnClickRetryEvent extends MainScreenCallbacks {
    public static final VersionUpdateDialogOnClickRetryEvent instance = new VersionUpdateDialogOnClickRetryEvent();


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersionUpdateDialogOnClickRetryEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with the class-only equality above.
        return -297334843;
    }

    @Override
    public final String toString() {
        return "VersionUpdateDialogOnClickRetry";
    }
}
