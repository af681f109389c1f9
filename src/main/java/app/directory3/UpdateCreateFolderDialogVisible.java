/*
 * Immutable value holding one visibility flag for the create-folder dialog; two instances are
 * equal exactly when their flags match.
 */
package app.directory3;

import app.util2.CommonUtils;
import unnamed.ComposeHelperKt;

public final class UpdateCreateFolderDialogVisible extends CommonUtils {
    public final boolean isVisible;

    public UpdateCreateFolderDialogVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final boolean isVisible() {
        return this.isVisible;
    }

    public String toString() {
        // The fixed prefix, the flag and a closing parenthesis are handed to a ComposeHelperKt
        // helper, whose result is returned as is.
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateCreateFolderDialogVisible(isVisible="), this.isVisible, ")");
    }

    public int hashCode() {
        // Uses the same values as Boolean.hashCode, 1231 for true and 1237 for false, so equal
        // flags give equal hashes.
        return this.isVisible ? 1231 : 1237;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateCreateFolderDialogVisible)) {
            return false;
        }
        UpdateCreateFolderDialogVisible updateCreateFolderDialogVisible = (UpdateCreateFolderDialogVisible) obj;
        return this.isVisible == updateCreateFolderDialogVisible.isVisible;
    }
}
