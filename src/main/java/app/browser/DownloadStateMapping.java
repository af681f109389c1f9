/*
 * Builds a lookup from DownloadState ordinals to small case numbers so a switch can branch on
 * them: DOWNLOADING maps to 1, COMPLETED to 2, FAILED to 3, and every other state to 0.
 */
package app.browser;

import com.cloud.sophon.android.android.models.views.DownloadState;

public abstract class DownloadStateMapping {
    // Maps DownloadState ordinals to switch case indices.
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$views$DownloadState;

    static {
        // The array is sized by the enum's constant count at run time, so any state not assigned
        // below keeps the default 0.
        int[] mapping = new int[DownloadState.values().length];
        // Each assignment has its own try, so a constant missing from DownloadState at run time
        // throws NoSuchFieldError for that slot only and the other slots are still filled.
        try {
            mapping[DownloadState.DOWNLOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DownloadState.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DownloadState.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$views$DownloadState = mapping;
    }
}
