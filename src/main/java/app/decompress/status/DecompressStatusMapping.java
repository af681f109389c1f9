/*
 * Precomputed lookup tables that turn DecompressStatus and DecompressErrorType constants into
 * small case numbers, indexed by ordinal and built once in the static initializer. Code that
 * switches over either enum reads the matching array at the constant's ordinal and branches on the
 * stored number.
 */
package app.decompress.status;

import com.cloud.sophon.android.models.enums.DecompressErrorType;
import com.cloud.sophon.android.models.enums.DecompressStatus;

public abstract class DecompressStatusMapping {

    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$DecompressStatus;
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$DecompressErrorType;

    static {
        // Sized from the enum at runtime, so any constant not assigned below keeps the default 0,
        // which differs from every number set here.
        int[] is = new int[DecompressStatus.values().length];
        // Each assignment has its own try, so a constant missing from the enum at runtime throws
        // NoSuchFieldError, which is swallowed and leaves the other entries intact.
        try {
            is[DecompressStatus.PENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DecompressStatus.CHECKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DecompressStatus.IN_PROGRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DecompressStatus.COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DecompressStatus.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[DecompressStatus.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[DecompressStatus.PAUSED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$DecompressStatus = is;
        // Error types map the same way; for example, PASSWORD_REQUIRED stores 2 at its ordinal
        // position.
        int[] is1 = new int[DecompressErrorType.values().length];
        try {
            is1[DecompressErrorType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DecompressErrorType.PASSWORD_REQUIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DecompressErrorType.PASSWORD_INCORRECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DecompressErrorType.FILE_CORRUPTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DecompressErrorType.UNSUPPORTED_TYPE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DecompressErrorType.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$DecompressErrorType = is1;
    }
}
