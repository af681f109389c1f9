/*
 * Maps each PreviewViewType, NORMAL as 1 through FINISH as 5, to a fixed number in an array
 * indexed by ordinal.
 */
package app.pdf.preview;

import com.cloud.sophon.android.android.models.enums.PreviewViewType;

public abstract class PreviewViewTypeSwitchMap {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$PreviewViewType;

    static {
        // The array is sized by values().length, so constants not listed keep 0. A constant absent
        // at run time throws NoSuchFieldError, which skips just its entry.
        int[] is = new int[PreviewViewType.values().length];
        try {
            is[PreviewViewType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreviewViewType.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreviewViewType.EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreviewViewType.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[PreviewViewType.FINISH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$PreviewViewType = is;
    }
}
