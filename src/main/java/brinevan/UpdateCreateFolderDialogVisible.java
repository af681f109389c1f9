/*
 * Intent carrying whether the create-folder dialog should show; ActionDispatcher sends it with
 * false from case 6. Two instances are equal exactly when their flags match.
 */
package brinevan;

import app.ui.compose.AppUtils;
import unnamed.ComposeHelperKt;

public final class UpdateCreateFolderDialogVisible extends AppUtils {

    public final boolean isShow;

    public UpdateCreateFolderDialogVisible(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateCreateFolderDialogVisible)) {
            return false;
        }
        return this.isShow == ((UpdateCreateFolderDialogVisible) obj).isShow;
    }

    @Override
    public final int hashCode() {
        // Same values as Boolean.hashCode(isShow), 1231 for true and 1237 for false, so equal
        // objects share a hash.
        return this.isShow ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateCreateFolderDialogVisible(isShow="), this.isShow, ")");
    }
}
