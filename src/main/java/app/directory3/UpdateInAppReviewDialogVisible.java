/*
 * Immutable value wrapping one visibility flag; equality compares only that flag, so true equals
 * true and false equals false.
 */
package app.directory3;

import app.util2.CommonUtils;
import unnamed.ComposeHelperKt;

public final class UpdateInAppReviewDialogVisible extends CommonUtils {
    public final boolean isVisible;

    public UpdateInAppReviewDialogVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public final boolean isVisible() {
        return this.isVisible;
    }

    public String toString() {
        // Builds its text by passing the prefix, the flag and ")" to a ComposeHelperKt helper and
        // returns that result.
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UpdateInAppReviewDialogVisible(isVisible="), this.isVisible, ")");
    }

    public int hashCode() {
        // Hash follows Boolean.hashCode, 1231 for true and 1237 for false, which keeps it
        // consistent with equals.
        return this.isVisible ? 1231 : 1237;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateInAppReviewDialogVisible)) {
            return false;
        }
        UpdateInAppReviewDialogVisible updateInAppReviewDialogVisible = (UpdateInAppReviewDialogVisible) obj;
        return this.isVisible == updateInAppReviewDialogVisible.isVisible;
    }
}
