/*
 * Immutable action holding one flag for the page-delete dialog's visibility. EventDispatcher sends
 * it with false for id 2 and true for id 3, and equals, hashCode and toString use only that flag.
 */
package app.documentscanner;

import app.compose.MelmeLorAction;

/**
 * 删除页面弹窗可见性
 *
 * @param isVisible 删除页面弹窗是否可见
 */
public final class UpdatePageDeleteDialogVisible extends MelmeLorAction {
    public final boolean isVisible;

    public UpdatePageDeleteDialogVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * Two instances are equal whenever their flags match, regardless of identity.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdatePageDeleteDialogVisible)) return false;
        UpdatePageDeleteDialogVisible that = (UpdatePageDeleteDialogVisible) other;
        return isVisible == that.isVisible;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isVisible);
    }

    @Override
    public final String toString() {
        return "UpdatePageDeleteDialogVisible(isVisible=" + isVisible + ")";
    }
}
