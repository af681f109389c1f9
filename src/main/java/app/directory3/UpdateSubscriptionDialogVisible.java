package app.directory3;

import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType;

import app.util2.CommonUtils;

/**
 * Message carrying a visibility flag and a dialog type that may be null. DispatchAction sends it
 * at index 3 with false and null.
 */
public final class UpdateSubscriptionDialogVisible extends CommonUtils {
    public final boolean visible;
    public final SubscriptionDialogType dialogType;

    public UpdateSubscriptionDialogVisible(boolean visible, SubscriptionDialogType dialogType) {
        this.visible = visible;
        this.dialogType = dialogType;
    }

    public final SubscriptionDialogType getDialogType() {
        return this.dialogType;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateSubscriptionDialogVisible)) return false;

        UpdateSubscriptionDialogVisible that = (UpdateSubscriptionDialogVisible) other;

        if (visible != that.visible) return false;
        // Compares dialog types with ==, by identity, so two null types count as equal.
        return dialogType == that.dialogType;
    }

    @Override
    public final int hashCode() {
        int result = visible ? 1231 : 1237;
        // Combines the flag's hash with a null-safe dialog-type hash. For example, false with null
        // gives 1237 * 31 + 0 = 38347.
        return 31 * result + (dialogType == null ? 0 : dialogType.hashCode());
    }

    @Override
    public final String toString() {
        // String concatenation prints a null dialogType as "null".
        return "UpdateSubscriptionDialogVisible(isVisible=" + visible + ", dialogType=" + dialogType + ")";
    }
}
