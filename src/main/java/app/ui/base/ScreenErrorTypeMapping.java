/*
 * Fills, once at class load, an int array indexed by ScreenErrorType ordinal, giving NOT_LOGGED_IN
 * through FILE_NOT_FOUND the values 1 to 6.
 */
package app.ui.base;

import com.cloud.sophon.android.android.models.enums.ScreenErrorType;

// Ordinal-to-case table used by switches over ScreenErrorType.
public abstract class ScreenErrorTypeMapping {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$ScreenErrorType;

    static {
        // One slot per constant at run time. Any constant other than the six named below stays 0.
        int[] mapping = new int[ScreenErrorType.values().length];
        // Each try catches NoSuchFieldError for its own constant, so a missing one leaves only
        // that slot at 0.
        try { mapping[ScreenErrorType.NOT_LOGGED_IN.ordinal()] = 1; } catch(NoSuchFieldError e) {}
        try { mapping[ScreenErrorType.LOAD_FAILED.ordinal()] = 2; } catch(NoSuchFieldError e) {}
        try { mapping[ScreenErrorType.DIRECTORY_EMPTY_LIST.ordinal()] = 3; } catch(NoSuchFieldError e) {}
        try { mapping[ScreenErrorType.NO_RECORD.ordinal()] = 4; } catch(NoSuchFieldError e) {}
        try { mapping[ScreenErrorType.NO_CONTENT.ordinal()] = 5; } catch(NoSuchFieldError e) {}
        try { mapping[ScreenErrorType.FILE_NOT_FOUND.ordinal()] = 6; } catch(NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$ScreenErrorType = mapping;
    }
}
