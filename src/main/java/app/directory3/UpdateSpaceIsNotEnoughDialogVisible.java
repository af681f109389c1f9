package app.directory3;

import app.util2.CommonUtils;

import unnamed.ComposeHelperKt;

/**
 * Message carrying one visibility flag. DispatchAction sends it with false at index 1, and at
 * index 0 when the user's VIP type is not REGULAR or is unknown.
 */
public final class UpdateSpaceIsNotEnoughDialogVisible extends CommonUtils {
    public final boolean visible;

    public UpdateSpaceIsNotEnoughDialogVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateSpaceIsNotEnoughDialogVisible)) return false;

        UpdateSpaceIsNotEnoughDialogVisible that = (UpdateSpaceIsNotEnoughDialogVisible) other;

        if (visible != that.visible) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Returns Boolean.hashCode values, 1231 for true and 1237 for false, so two messages that
        // compare equal always hash equally.
        return visible ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // Passes the prefix, the flag and the closing parenthesis to
        // ComposeHelperKt.appendBooleanString to build the text form.
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateSpaceIsNotEnoughDialogVisible(isVisible="), visible, ")");
    }
}
