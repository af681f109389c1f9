/*
 * Maps each OverlayType ordinal to a switch case number, SIGN to 1 and SEAL to 2, and leaves other
 * constants at 0. A constant missing at run time only skips its own entry.
 */
package app.overlay.ui;

import com.cloud.sophon.android.android.models.enums.OverlayType;

public abstract class OverlayTypeSwitchMap {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$OverlayType;

    static {
        int[] iArr = new int[OverlayType.values().length];
        try {
            iArr[OverlayType.SIGN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[OverlayType.SEAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$cloud$sophon$android$android$models$enums$OverlayType = iArr;
    }
}
