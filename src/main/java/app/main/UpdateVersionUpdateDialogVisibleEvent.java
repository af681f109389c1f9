/*
 * Main screen event with no fields that asks for the version update dialog to be hidden. Every
 * instance is equal to every other, which lets DialogEventLambda build a new one on each click.
 */
package app.main;

import app.navigation.MainScreenCallbacks;

public final class UpdateVersionUpdateDialogVisibleEvent extends MainScreenCallbacks {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateVersionUpdateDialogVisibleEvent)) {
            return false;
        }
        ((UpdateVersionUpdateDialogVisibleEvent) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals Boolean.hashCode(false), in line with the isVisible=false text; the hash is the
        // same for every instance.
        return 1237;
    }

    @Override
    public final String toString() {
        return "UpdateVersionUpdateDialogVisible(isVisible=false)";
    }
}
