/*
 * Builds, once at class load, a table from ShareExpirationType ordinals to case numbers 1 to 4.
 */
package app.sheet;

import com.cloud.sophon.android.android.models.enums.ShareExpirationType;

public abstract class ShareExpirationSwitchMap {
    /**
     * Sized to values().length, so every ordinal is in range; slots never assigned stay 0.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$ShareExpirationType;

    static {
        int[] map = new int[ShareExpirationType.values().length];
        // A constant absent at run time throws NoSuchFieldError, which is swallowed, so that slot
        // stays 0 instead of class loading failing.
        try {
            map[ShareExpirationType.SEVEN_DAYS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ShareExpirationType.FIFTEEN_DAYS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ShareExpirationType.THIRTY_DAYS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ShareExpirationType.PERMANENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$ShareExpirationType = map;
    }
}
