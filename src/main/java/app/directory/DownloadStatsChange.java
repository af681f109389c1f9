/*
 * An event value that carries whether a download is in progress. Two instances are equal exactly
 * when their flags match, and hashCode splits on the same flag.
 */
package app.directory;

import app.nav.base.CommonUtils;

import unnamed.ComposeHelperKt;

public final class DownloadStatsChange extends CommonUtils {
    public final boolean isDownloading;

    public DownloadStatsChange(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadStatsChange)) {
            return false;
        }
        DownloadStatsChange downloadStatsChange = (DownloadStatsChange) obj;
        return this.isDownloading == downloadStatsChange.isDownloading;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal objects
        // always hash alike.
        return this.isDownloading ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return ComposeHelperKt.appendBooleanString(new StringBuilder("DownloadStatsChange(isDownloading="), this.isDownloading, ")");
    }
}
