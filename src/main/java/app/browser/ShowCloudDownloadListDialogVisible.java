/*
 * ApiHosts value that carries one flag, isShow; two instances are equal exactly when their flags
 * match, so a newly built instance can stand in for an earlier one.
 */
package app.browser;

import app.intent.ApiHosts;
import unnamed.ComposeHelperKt;

public final class ShowCloudDownloadListDialogVisible extends ApiHosts {

    public final boolean isShow;

    public ShowCloudDownloadListDialogVisible(boolean isShow) {
        this.isShow = isShow;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowCloudDownloadListDialogVisible)) {
            return false;
        }
        ShowCloudDownloadListDialogVisible showCloudDownloadListDialogVisible = (ShowCloudDownloadListDialogVisible) obj;
        // Compared by value, so new ShowCloudDownloadListDialogVisible(true) equals any other
        // instance built with true.
        return this.isShow == showCloudDownloadListDialogVisible.isShow;
    }

    @Override
    public final int hashCode() {
        // These are the numbers Boolean.hashCode uses, 1231 for true and 1237 for false, so the
        // hash follows the single field that equals compares.
        return this.isShow ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        // The prefix, the flag and a closing parenthesis are handed to appendBooleanString, which
        // builds the text.
        return ComposeHelperKt.appendBooleanString(new StringBuilder("ShowCloudDownloadListDialogVisible(isShow="), this.isShow, ")");
    }
}
