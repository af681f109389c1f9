/*
 * Builds a lookup from each DownloadState ordinal to a case number from 1 to 4. A switch over the
 * state can then index this array by ordinal instead of switching on the enum itself.
 */
package app.browser.view;

import com.cloud.sophon.android.android.models.views.DownloadState;

public abstract class DownloadStateFullSwitchMap {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$views$DownloadState;

    static {
        // Sized from the enum's constants at run time. Any slot not assigned below stays 0, which
        // matches none of the numbered cases.
        int[] mapping = new int[DownloadState.values().length];
        // Each assignment is guarded on its own. If a constant is absent at run time, its
        // NoSuchFieldError leaves that slot at 0 without stopping the remaining entries.
        try {
            mapping[DownloadState.NOT_STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DownloadState.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DownloadState.COMPLETED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[DownloadState.DOWNLOADING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$cloud$sophon$android$android$models$views$DownloadState = mapping;
    }
}
