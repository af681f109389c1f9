/*
 * Maps PdfExportMethod ordinals to switch case numbers. DOWNLOAD gets 1, and every other constant
 * stays at the default 0.
 */
package app.evnonia;

import com.cloud.sophon.android.android.models.enums.PdfExportMethod;

public abstract class PdfExportMethodMap {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$PdfExportMethod;

    static {
        int[] map = new int[PdfExportMethod.values().length];
        try {
            map[PdfExportMethod.DOWNLOAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$PdfExportMethod = map;
    }
}
