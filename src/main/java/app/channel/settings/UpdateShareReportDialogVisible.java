/*
 * Holds one final isVisible flag for the share-report dialog. SettingClickAction builds it with
 * true for id 3 and false for id 5. Equality and hash use only the flag.
 */
package app.channel.settings;

import app.flags.ViewUtils;

import unnamed.ComposeHelperKt;

public final class UpdateShareReportDialogVisible extends ViewUtils {
    public final boolean isVisible;

    public UpdateShareReportDialogVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateShareReportDialogVisible)) {
            return false;
        }
        return this.isVisible == ((UpdateShareReportDialogVisible) other).isVisible;
    }

    @Override
    public int hashCode() {
        // Two possible results, 1231 when visible and 1237 when not.
        return Boolean.hashCode(this.isVisible);
    }

    @Override
    public String toString() {
        return ComposeHelperKt.closeWithBoolean(new StringBuilder("UpdateShareReportDialogVisible(isVisible="), this.isVisible, ")");
    }
}
