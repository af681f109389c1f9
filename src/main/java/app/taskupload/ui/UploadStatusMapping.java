/*
 * Lookup table for switching on UploadStatus. Each of the four listed statuses gets a value from 1
 * to 4, and any other constant keeps 0.
 */
package app.taskupload.ui;

import com.cloud.sophon.android.models.enums.UploadStatus;

/** Maps UploadStatus ordinals to switch case indices. */
public abstract class UploadStatusMapping {
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$UploadStatus;

    static {
        // The array is sized from values(), so every ordinal is a valid index even for constants
        // not listed here.
        int[] is = new int[UploadStatus.values().length];
        try {
            // Each assignment has its own try, so a missing constant raises NoSuchFieldError only
            // for its own entry and the rest are still set.
            is[UploadStatus.IN_PROGRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UploadStatus.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UploadStatus.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[UploadStatus.CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$UploadStatus = is;
    }
}
