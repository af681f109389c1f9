/*
 * Builds two lookup tables, filled once in the static initializer, that turn an enum constant's
 * ordinal into a small case number for switch statements elsewhere. An ordinal whose constant is
 * not listed keeps the default 0, which matches no case.
 */
package app.scanner;

import com.cloud.sophon.android.android.models.enums.PDFRecognizedOperationType;
import com.cloud.sophon.android.models.enums.UploadErrorResponseType;

public abstract class EnumSwitchMaps {

    /**
     * Maps each PDFRecognizedOperationType ordinal to its switch case number.
     */
    public static final int[] PDF_RECOGNIZED_OPERATION_TYPE;

    /**
     * Maps each UploadErrorResponseType ordinal to its switch case number.
     */
    public static final int[] UPLOAD_ERROR_RESPONSE_TYPE;

    static {
        // The array is sized from values() at class load, so every ordinal of the enum present at
        // runtime indexes inside it.
        int[] operationCases = new int[PDFRecognizedOperationType.values().length];
        // Each assignment sits in its own try, so a constant missing from the runtime enum raises
        // NoSuchFieldError and only leaves its slot at 0, while the remaining entries are still
        // filled.
        try {
            operationCases[PDFRecognizedOperationType.COPY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            operationCases[PDFRecognizedOperationType.SHARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            operationCases[PDFRecognizedOperationType.OCR_LANGUAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        PDF_RECOGNIZED_OPERATION_TYPE = operationCases;
        int[] uploadErrorCases = new int[UploadErrorResponseType.values().length];
        try {
            uploadErrorCases[UploadErrorResponseType.NO_UPLOAD_FILE_PRIVILEGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            uploadErrorCases[UploadErrorResponseType.REWARD_VIDEO_UPLOAD_FILE_NO_PRIVILEGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            uploadErrorCases[UploadErrorResponseType.NO_PDF_SCAN_UPLOAD_PRIVILEGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            uploadErrorCases[UploadErrorResponseType.REWARD_VIDEO_PDF_SCAN_UPLOAD_NO_PRIVILEGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            uploadErrorCases[UploadErrorResponseType.NO_PDF_CONVERT_UPLOAD_PRIVILEGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        UPLOAD_ERROR_RESPONSE_TYPE = uploadErrorCases;
    }
}
