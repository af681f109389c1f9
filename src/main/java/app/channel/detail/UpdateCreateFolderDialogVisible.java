/*
 * Intent carrying one immutable flag. Two instances are equal exactly when their flags match, so
 * there are only two distinct values.
 */
package app.channel.detail;

import mvi.UiIntent;
import unnamed.ComposeHelperKt;

public final class UpdateCreateFolderDialogVisible implements UiIntent {
    public final boolean isShow;

    /**
     * The flag is final; changing the requested visibility needs a new instance.
     */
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
        UpdateCreateFolderDialogVisible updateCreateFolderDialogVisible = (UpdateCreateFolderDialogVisible) obj;
        return this.isShow == updateCreateFolderDialogVisible.isShow;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode for true and false, so instances that are equal
        // always hash the same.
        return this.isShow ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateCreateFolderDialogVisible(isShow="), this.isShow, ")");
    }
}
