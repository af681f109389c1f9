/*
 * Stateless UiIntent with one shared instance; equals only checks that the other object has this
 * class, and hashCode returns a fixed constant, so any two copies are equal, hash alike and can
 * replace each other.
 */
package app.channel.members;

import mvi.UiIntent;

public final class ShowDirectoryOperationDialogTopAction implements UiIntent {
    public static final ShowDirectoryOperationDialogTopAction instance = new ShowDirectoryOperationDialogTopAction();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowDirectoryOperationDialogTopAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1130258284;
    }

    @Override
    public final String toString() {
        return "ShowDirectoryOperationDialogTop";
    }
}
