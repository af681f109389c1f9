/*
 * An event value that carries whether an upload is in progress. Two instances are equal exactly
 * when their flags match, and hashCode splits on the same flag.
 */
package app.directory;

import app.nav.base.CommonUtils;

import unnamed.ComposeHelperKt;

public final class UploadStatsChange extends CommonUtils {
    public final boolean isUploading;

    public UploadStatsChange(boolean isUploading) {
        this.isUploading = isUploading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadStatsChange)) {
            return false;
        }
        UploadStatsChange uploadStatsChange = (UploadStatsChange) obj;
        return this.isUploading == uploadStatsChange.isUploading;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the Boolean.hashCode values for true and false, which keeps hashCode
        // consistent with equals.
        return this.isUploading ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendBooleanString(new StringBuilder("UploadStatsChange(isUploading="), this.isUploading, ")");
    }
}
