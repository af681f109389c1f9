/*
 * Fieldless intent to hide the rename-file dialog, per its isShow=false text. All instances are
 * equal, with hash 1237 from Boolean.hashCode(false). ActionDispatcher sends it from case 11.
 */
package brinevan;

import app.ui.compose.AppUtils;

public final class UpdateRenameFileDialogVisible extends AppUtils {

    public UpdateRenameFileDialogVisible() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof UpdateRenameFileDialogVisible))
            return false;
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
