/*
 * Builds an int table indexed by DownloadState ordinal for switches on that enum. DOWNLOADING gets
 * 1, NOT_STARTED 2, FAILED 3 and COMPLETED 4, and any other constant stays 0.
 */
package app.browser.view;

import com.cloud.sophon.android.android.models.views.DownloadState;

// Maps download state ordinals to switch case indices
public abstract class DownloadStateSwitchMap {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$views$DownloadState;

    static {
        int[] mapping = new int[DownloadState.values().length];
        // Every entry has its own catch, so a constant missing at run time leaves only that slot
        // at 0 instead of failing class initialisation.
        try {
            mapping[DownloadState.DOWNLOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DownloadState.NOT_STARTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DownloadState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DownloadState.COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$views$DownloadState = mapping;
    }
}
