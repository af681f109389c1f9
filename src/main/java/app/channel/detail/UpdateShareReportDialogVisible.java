/*
 * Intent carrying one final visibility flag. Instances are equal exactly when their isVisible
 * values match, so only two distinct values exist.
 */
package app.channel.detail;

import mvi.UiIntent;
import unnamed.ComposeHelperKt;

public final class UpdateShareReportDialogVisible implements UiIntent {
    public final boolean isVisible;

    /**
     * The flag is set once; a different visibility requires a new intent object.
     */
    public UpdateShareReportDialogVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateShareReportDialogVisible)) {
            return false;
        }
        UpdateShareReportDialogVisible updateShareReportDialogVisible = (UpdateShareReportDialogVisible) obj;
        return this.isVisible == updateShareReportDialogVisible.isVisible;
    }

    @Override
    public final int hashCode() {
        // 1231 for true and 1237 for false are Boolean.hashCode's values, so equal instances share
        // a hash.
        return this.isVisible ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateShareReportDialogVisible(isVisible="), this.isVisible, ")");
    }
}
