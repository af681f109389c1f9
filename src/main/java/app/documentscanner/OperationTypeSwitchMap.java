/*
 * Builds two lookup tables, indexed by enum ordinal, that give each listed PDFScannerOperationType
 * and UploadErrorResponseType constant a case number from 1 upward for switch statements. The
 * static initializer fills both tables once, when the class is first used, and unlisted constants
 * keep the default 0.
 */
package app.documentscanner;

import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType;
import com.cloud.sophon.android.models.enums.UploadErrorResponseType;

// Ordinal-to-case tables for switches over these enums
public abstract class OperationTypeSwitchMap {
   public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$PDFScannerOperationType;
   public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$UploadErrorResponseType;

   static {
      // Sized by values().length so every ordinal has a slot: CUT maps to 1, OCR to 2, SIGN to 3,
      // and any other operation type reads 0.
      int[] operationTypeMap = new int[PDFScannerOperationType.values().length];
      // Each store sits in its own try, so a constant absent at runtime raises NoSuchFieldError,
      // skips only that entry and leaves the rest filled.
      try {
         operationTypeMap[PDFScannerOperationType.CUT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         operationTypeMap[PDFScannerOperationType.OCR.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         operationTypeMap[PDFScannerOperationType.SIGN.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$cloud$sophon$android$android$models$enums$PDFScannerOperationType = operationTypeMap;
      // The same scheme applies to upload errors, numbering six privilege-related constants 1 to 6
      // in the order written.
      int[] uploadErrorMap = new int[UploadErrorResponseType.values().length];
      try {
         uploadErrorMap[UploadErrorResponseType.NO_UPLOAD_FILE_PRIVILEGE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         uploadErrorMap[UploadErrorResponseType.REWARD_VIDEO_UPLOAD_FILE_NO_PRIVILEGE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         uploadErrorMap[UploadErrorResponseType.NO_PDF_SCAN_UPLOAD_PRIVILEGE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         uploadErrorMap[UploadErrorResponseType.REWARD_VIDEO_PDF_SCAN_UPLOAD_NO_PRIVILEGE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         uploadErrorMap[UploadErrorResponseType.REWARD_VIDEO_PDF_CONVERT_UPLOAD_NO_PRIVILEGE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         uploadErrorMap[UploadErrorResponseType.NO_PDF_CONVERT_UPLOAD_PRIVILEGE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$cloud$sophon$android$models$enums$UploadErrorResponseType = uploadErrorMap;
   }
}
