/*
 * Fieldless intent sent for action index 0. Its text reports isShow=false, every instance compares
 * equal, and its hash 1237 is Boolean.hashCode of false.
 */
package app.channel.preview;

import base.AppContextHolder;

public final class UpdateRenameFileDialogVisible extends AppContextHolder {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateRenameFileDialogVisible)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1237;
    }

    @Override
    public final String toString() {
        return "UpdateRenameFileDialogVisible(isShow=false)";
    }
}
