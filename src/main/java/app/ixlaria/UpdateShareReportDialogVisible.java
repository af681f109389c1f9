package app.ixlaria;

import app.core.base.CommonUtils;

/**
 * Intent that sets whether the share-report dialog is visible. ShareReportActionLambda sends true
 * for action 1 and false for action 2. Two instances are equal when their flags match, so repeated
 * requests for the same state compare equal.
 */
public final class UpdateShareReportDialogVisible extends CommonUtils {
    public final boolean isVisible;

    public UpdateShareReportDialogVisible(boolean isVisible) {
        super(0);
        this.isVisible = isVisible;
    }

    @Override
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateShareReportDialogVisible)) {
            return false;
        }
        return this.isVisible == ((UpdateShareReportDialogVisible) obj).isVisible;
    }

    @Override
	public int hashCode() {
        // Uses Boolean.hashCode's values for true and false, consistent with comparing only
        // isVisible.
        return this.isVisible ? 1231 : 1237;
    }

    @Override
	public String toString() {
        // Prints the flag, so logs show which visibility was requested.
        return "UpdateShareReportDialogVisible(isVisible=" + this.isVisible + ")";
    }
}
