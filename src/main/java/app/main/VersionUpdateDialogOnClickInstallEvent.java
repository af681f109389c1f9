/*
 * Stateless marker event in the MainScreenCallbacks family that DialogEventLambda sends when the
 * update dialog's install action fires. All instances compare equal.
 */
package app.main;

import app.navigation.MainScreenCallbacks;

public final class VersionUpdateDialogOnClickInstallEvent extends MainScreenCallbacks {
    public static final VersionUpdateDialogOnClickInstallEvent instance = new VersionUpdateDialogOnClickInstallEvent();


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersionUpdateDialogOnClickInstallEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps hashing consistent with equals, which accepts any instance.
        return -1411762312;
    }

    @Override
    public final String toString() {
        return "VersionUpdateDialogOnClickInstall";
    }
}
