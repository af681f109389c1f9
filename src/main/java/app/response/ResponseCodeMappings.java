/*
 * Builds a lookup from ResponseCode ordinal to a case number. The eleven privilege and storage
 * codes listed get 1 through 11 in listed order, and every other constant keeps the default 0.
 */
package app.response;

import com.cloud.sophon.android.models.enums.ResponseCode;

public abstract class ResponseCodeMappings {
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$ResponseCode;

    static {
        // Sizing the array from values() lets every ordinal of the enum index into it without a
        // bounds error.
        int[] ordinals = new int[ResponseCode.values().length];
        try {
            // Each assignment has its own try, so a constant absent at run time leaves only its
            // own slot at 0 rather than losing the whole table.
            ordinals[ResponseCode.CLOUD_DOWNLOAD_NO_PRIVILEGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResponseCode.INSUFFICIENT_STORAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResponseCode.NO_PRIVILEGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResponseCode.NO_SAVE_FILE_PRIVILEGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResponseCode.NO_SAVE_FOLDER_PRIVILEGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResponseCode.NO_UPLOAD_FILE_PRIVILEGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResponseCode.NO_RECOVER_TRASH_PRIVILEGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResponseCode.NO_PDF_SCAN_UPLOAD_PRIVILEGE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResponseCode.NO_PDF_CONVERT_UPLOAD_PRIVILEGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResponseCode.NO_PDF_SIGN_PRIVILEGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResponseCode.NO_UNZIP_FILE_PRIVILEGE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // The static field is assigned only after every slot is filled, inside the class
        // initializer.
        $SwitchMap$com$cloud$sophon$android$models$enums$ResponseCode = ordinals;
    }
}
