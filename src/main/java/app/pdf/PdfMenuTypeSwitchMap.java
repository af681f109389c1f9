/*
 * Builds, once at class load, a table that maps each PDF menu type's ordinal to a case label from
 * 1 to 8. A switch over a menu type reads the label at that value's ordinal. The array is sized to
 * the number of constants, and any constant not listed keeps label 0.
 */
package app.pdf;

import com.cloud.sophon.android.android.models.enums.PDFMenuType;

// Maps PDFMenuType ordinals to switch case labels.
public abstract class PdfMenuTypeSwitchMap {

    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$PDFMenuType;

    static {
        int[] map = new int[PDFMenuType.values().length];
        try {
            // Each constant sits in its own try block, so one missing at runtime leaves only its
            // slot at 0. For example, WORD_TO_PDF maps to 1 and DELETE_PDF_PAGES to 8.
            map[PDFMenuType.WORD_TO_PDF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PDFMenuType.PPT_TO_PDF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PDFMenuType.IMG_TO_PDF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PDFMenuType.DOCUMENT_SCANNER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PDFMenuType.PDF_TO_IMAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PDFMenuType.EDIT_PDF.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[PDFMenuType.E_SIGN_PDF.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[PDFMenuType.DELETE_PDF_PAGES.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$PDFMenuType = map;
    }
}
