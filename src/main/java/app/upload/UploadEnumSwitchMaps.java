/*
 * Lookup tables, filled once in the static initializer, that turn an UploadErrorResponseType or
 * UploadStatus ordinal into a small case number for switch statements.
 */
package app.upload;

import com.cloud.sophon.android.models.enums.UploadErrorResponseType;
import com.cloud.sophon.android.models.enums.UploadStatus;

public abstract class UploadEnumSwitchMaps {

    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$UploadErrorResponseType;
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$UploadStatus;

    static {
        // Sized from values().length so every ordinal is a valid index; constants not listed keep
        // 0, which matches no case.
        int[] errorTypeMap = new int[UploadErrorResponseType.values().length];
        // If a constant is absent from the enum loaded at run time, NoSuchFieldError is caught and
        // that slot stays 0 instead of failing class initialisation.
        try {
            errorTypeMap[UploadErrorResponseType.NO_UPLOAD_FILE_PRIVILEGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorTypeMap[UploadErrorResponseType.INSUFFICIENT_CLOUD_STORAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$UploadErrorResponseType = errorTypeMap;
        int[] statusMap = new int[UploadStatus.values().length];
        try {
            statusMap[UploadStatus.IN_PROGRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[UploadStatus.CHECKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[UploadStatus.MERGING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[UploadStatus.PENDING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, a switch on PAUSE reads statusMap[PAUSE.ordinal()], gets 5 and
            // dispatches on case 5.
            statusMap[UploadStatus.PAUSE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$UploadStatus = statusMap;
    }
}
