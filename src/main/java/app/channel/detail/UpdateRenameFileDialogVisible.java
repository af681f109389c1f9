/*
 * Intent without fields. All instances compare equal, and toString always prints isShow=false.
 */
package app.channel.detail;

import mvi.UiIntent;

public final class UpdateRenameFileDialogVisible implements UiIntent {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateRenameFileDialogVisible)) {
            return false;
        }
        ((UpdateRenameFileDialogVisible) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // This matches Boolean.hashCode(false) and never changes, in line with equals treating all
        // instances as one.
        return 1237;
    }

    @Override
    public final String toString() {
        return "UpdateRenameFileDialogVisible(isShow=false)";
    }
}
