/*
 * Stateless marker event in the MainScreenCallbacks family that DialogEventLambda sends when the
 * update dialog's upgrade action fires. Any two instances compare equal.
 */
package app.main;

import app.navigation.MainScreenCallbacks;

public final class VersionUpdateDialogOnClickUpgradeEvent extends MainScreenCallbacks {
    public static final VersionUpdateDialogOnClickUpgradeEvent instance = new VersionUpdateDialogOnClickUpgradeEvent();


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersionUpdateDialogOnClickUpgradeEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value shared by all instances, consistent with equals accepting any instance.
        return 694463481;
    }

    @Override
    public final String toString() {
        return "VersionUpdateDialogOnClickUpgrade";
    }
}
