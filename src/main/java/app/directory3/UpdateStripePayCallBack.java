package app.directory3;

import app.util2.CommonUtils;

import unnamed.ComposeHelperKt;

/**
 * Message carrying one success flag; equality depends on that flag alone, so two callbacks are
 * equal exactly when both report the same outcome.
 */
public final class UpdateStripePayCallBack extends CommonUtils {
    public final boolean success;

    public UpdateStripePayCallBack(boolean success) {
        this.success = success;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateStripePayCallBack)) return false;

        UpdateStripePayCallBack that = (UpdateStripePayCallBack) other;

        if (success != that.success) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Follows Boolean.hashCode: true gives 1231 and false gives 1237, keeping the hash
        // consistent with equals.
        return success ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // Passes the prefix, the success flag and the closing parenthesis to
        // ComposeHelperKt.appendBooleanString to build the text form.
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateStripePayCallBack(isSuccess="), success, ")");
    }
}
