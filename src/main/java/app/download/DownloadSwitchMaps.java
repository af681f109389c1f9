/*
 * Builds two lookup tables, one for DownloadUserOperationType and one for DownloadStatus. Each is
 * indexed by a constant's ordinal and holds a small case number for switch statements. Both are
 * filled once, in the static initializer, when the class is first loaded, and are not changed
 * afterwards.
 */
package app.download;

import com.cloud.sophon.android.models.enums.DownloadStatus;
import com.cloud.sophon.android.models.enums.DownloadUserOperationType;

public abstract class DownloadSwitchMaps {
    /**
     * Maps each operation type ordinal to a case number: UNKNOWN_ERROR 1, PAUSE_ERROR 2,
     * CANCEL_ERROR 3. Any other constant reads 0.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$DownloadUserOperationType;
    /**
     * Maps each status ordinal to a case number from 1 to 6, in the order assigned below. Statuses
     * not listed read 0.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$DownloadStatus;

    static {
        int[] operationTypes = new int[DownloadUserOperationType.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves its slot at 0.
        // Class initialization still succeeds and the remaining entries are still filled.
        try {
            operationTypes[DownloadUserOperationType.UNKNOWN_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            operationTypes[DownloadUserOperationType.PAUSE_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            operationTypes[DownloadUserOperationType.CANCEL_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$DownloadUserOperationType = operationTypes;
        int[] statuses = new int[DownloadStatus.values().length];
        try {
            statuses[DownloadStatus.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[DownloadStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[DownloadStatus.PENDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[DownloadStatus.CHECKING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[DownloadStatus.IN_PROGRESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[DownloadStatus.PAUSE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$DownloadStatus = statuses;
    }
}
