/*
 * Immutable action holding one flag for the rename dialog's visibility. EventDispatcher sends it
 * with true for id 4 and false for id 6, and equals, hashCode and toString use only that flag.
 */
package app.documentscanner;

import app.compose.MelmeLorAction;

/**
 * 重命名弹窗可见性
 *
 * @param isVisible 重命名弹窗是否可见
 */
public final class UpdateRenameFileDialogVisible extends MelmeLorAction {
    public final boolean isVisible;

    public UpdateRenameFileDialogVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * Equality is by value: new UpdateRenameFileDialogVisible(true) equals any other instance
     * built with true.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateRenameFileDialogVisible)) return false;
        UpdateRenameFileDialogVisible that = (UpdateRenameFileDialogVisible) other;
        return isVisible == that.isVisible;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isVisible);
    }

    @Override
    public final String toString() {
        return "UpdateRenameFileDialogVisible(isVisible=" + isVisible + ")";
    }
}
