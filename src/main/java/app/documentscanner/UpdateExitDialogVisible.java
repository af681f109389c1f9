/*
 * Immutable action holding one flag that EventDispatcher sends to the edit-PDF view model to set
 * the exit dialog's visibility; equals, hashCode and toString depend on that flag alone.
 */
package app.documentscanner;

import app.compose.MelmeLorAction;

/**
 * 退出确认弹窗可见性
 *
 * @param isVisible 退出弹窗是否可见
 */
public final class UpdateExitDialogVisible extends MelmeLorAction {
    public final boolean isVisible;

    public UpdateExitDialogVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * Equality is by value: any two instances built with false are equal and hash alike.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateExitDialogVisible)) return false;
        UpdateExitDialogVisible that = (UpdateExitDialogVisible) other;
        return isVisible == that.isVisible;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isVisible);
    }

    @Override
    public final String toString() {
        return "UpdateExitDialogVisible(isVisible=" + isVisible + ")";
    }
}
