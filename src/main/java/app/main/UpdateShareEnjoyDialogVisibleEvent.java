/*
 * Main screen event that carries the wanted visibility of the share enjoy dialog. Equality,
 * hashing and text depend only on that flag.
 */
package app.main;

import app.navigation.MainScreenCallbacks;
import unnamed.ComposeHelperKt;

public final class UpdateShareEnjoyDialogVisibleEvent extends MainScreenCallbacks {
    /**
     * True asks for the dialog to be shown and false for it to be hidden; DialogEventLambda only
     * ever sends false.
     */
    public final boolean visible;

    public UpdateShareEnjoyDialogVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateShareEnjoyDialogVisibleEvent)) {
            return false;
        }
        UpdateShareEnjoyDialogVisibleEvent change = (UpdateShareEnjoyDialogVisibleEvent) other;
        // Two events are equal exactly when their visible flags match.
        return this.visible == change.visible;
    }

    @Override
    public final int hashCode() {
        // Uses the same values as Boolean.hashCode: 1231 for true and 1237 for false, so equal
        // events hash alike.
        return this.visible ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateShareEnjoyDialogVisible(isVisible="), this.visible, ")");
    }
}
