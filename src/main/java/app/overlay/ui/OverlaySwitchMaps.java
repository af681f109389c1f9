/*
 * Builds three lookup tables once, at class load, that turn an enum constant's ordinal into a
 * small case number for switch statements. Each table is sized to its enum's constant count and
 * filled with 1-based numbers in the listed order. Constants not listed keep the default 0, which
 * falls through to a switch's default branch.
 */
package app.overlay.ui;

import com.cloud.sophon.android.android.models.enums.OverlayType;
import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType;
import com.cloud.sophon.android.models.enums.SignatureType;

public abstract class OverlaySwitchMaps {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$OverlayType;
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$SignatureType;
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$PDFScannerOperationType;

    static {
        int[] iArr = new int[OverlayType.values().length];
        // Each store sits in its own try, so a constant absent from the enum at run time raises
        // NoSuchFieldError and leaves only that slot at 0, instead of failing the whole class.
        try {
            // For instance, if SIGN had ordinal 2, index 2 would hold 1, and a switch would take
            // its case 1 branch for SIGN.
            iArr[OverlayType.SIGN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[OverlayType.SEAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$cloud$sophon$android$android$models$enums$OverlayType = iArr;
        int[] iArr2 = new int[SignatureType.values().length];
        try {
            iArr2[SignatureType.OTHER.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr2[SignatureType.HANDWRITTEN.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[SignatureType.SEAL.ordinal()] = 3;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[SignatureType.DIGITAL.ordinal()] = 4;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[SignatureType.BIOMETRIC.ordinal()] = 5;
        } catch (NoSuchFieldError unused7) {
        }
        $SwitchMap$com$cloud$sophon$android$models$enums$SignatureType = iArr2;
        int[] iArr3 = new int[PDFScannerOperationType.values().length];
        try {
            iArr3[PDFScannerOperationType.CUT.ordinal()] = 1;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr3[PDFScannerOperationType.OCR.ordinal()] = 2;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr3[PDFScannerOperationType.SIGN.ordinal()] = 3;
        } catch (NoSuchFieldError unused10) {
        }
        $SwitchMap$com$cloud$sophon$android$android$models$enums$PDFScannerOperationType = iArr3;
    }
}
