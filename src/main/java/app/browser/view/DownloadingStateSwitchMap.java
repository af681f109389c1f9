/*
 * Same ordinal-to-case lookup as the full map, but it covers only DOWNLOADING, FAILED and
 * COMPLETED, as 1, 2 and 3. NOT_STARTED and any other constant read as 0.
 */
package app.browser.view;

import com.cloud.sophon.android.android.models.views.DownloadState;

public abstract class DownloadingStateSwitchMap {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$views$DownloadState;

    static {
        // Slots default to 0. A switch reading NOT_STARTED therefore falls to its default branch.
        int[] mapping = new int[DownloadState.values().length];
        try {
            mapping[DownloadState.DOWNLOADING.ordinal()] = 1;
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
        $SwitchMap$com$cloud$sophon$android$android$models$views$DownloadState = mapping;
    }
}
