/*
 * Maps each VersionDownloadStatus ordinal to a fixed case number for switch statements:
 * NOT_STARTED 1, FAILED 2, COMPLETED 3, DOWNLOADING 4. Any other constant is left at 0.
 */
package app.channel.dialog;

import com.cloud.sophon.android.android.models.views.VersionDownloadStatus;

public abstract class VersionDownloadStatusMappings {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$views$VersionDownloadStatus;

    static {
        int[] ordinals = new int[VersionDownloadStatus.values().length];
        // Each assignment sits in its own try. If a constant is missing from the enum at run time,
        // its NoSuchFieldError is caught, that slot stays 0 and the rest still fill.
        try {
            ordinals[VersionDownloadStatus.NOT_STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VersionDownloadStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VersionDownloadStatus.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VersionDownloadStatus.DOWNLOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$views$VersionDownloadStatus = ordinals;
    }
}
