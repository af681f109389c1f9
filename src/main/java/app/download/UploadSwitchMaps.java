/*
 * Builds three lookup tables from enum ordinals to switch case numbers: upload user operations,
 * upload error types and upload statuses. All three are filled once, in the static initializer,
 * when the class loads. Constants not listed here read 0 in their table.
 */
package app.download;

import com.cloud.sophon.android.models.enums.UploadErrorType;
import com.cloud.sophon.android.models.enums.UploadStatus;
import com.cloud.sophon.android.models.enums.UploadUserOperationType;

public abstract class UploadSwitchMaps {
    /**
     * UNKNOWN_ERROR 1, PAUSE_ERROR 2, CANCEL_ERROR 3, the same numbering as the download operation
     * table.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$UploadUserOperationType;
    /**
     * INSUFFICIENT_STORAGE 1, NO_UPLOAD_FILE_PRIVILEGE 2, REWARD_VIDEO_UPLOAD_FILE_NO_PRIVILEGE 3.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$UploadErrorType;
    /**
     * COMPLETED 1 through PAUSE 6, in the same order as the download status table.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$UploadStatus;

    static {
        int[] operationTypes = new int[UploadUserOperationType.values().length];
        try {
            operationTypes[UploadUserOperationType.UNKNOWN_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            operationTypes[UploadUserOperationType.PAUSE_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            operationTypes[UploadUserOperationType.CANCEL_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$UploadUserOperationType = operationTypes;
        // Each table is sized from its own enum's values(), so every ordinal has a slot and
        // lookups stay in range. A caught NoSuchFieldError leaves only that one slot at 0.
        int[] errorTypes = new int[UploadErrorType.values().length];
        try {
            errorTypes[UploadErrorType.INSUFFICIENT_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypes[UploadErrorType.NO_UPLOAD_FILE_PRIVILEGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypes[UploadErrorType.REWARD_VIDEO_UPLOAD_FILE_NO_PRIVILEGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$UploadErrorType = errorTypes;
        int[] statuses = new int[UploadStatus.values().length];
        try {
            statuses[UploadStatus.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[UploadStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[UploadStatus.PENDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[UploadStatus.CHECKING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[UploadStatus.IN_PROGRESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[UploadStatus.PAUSE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$UploadStatus = statuses;
    }
}
