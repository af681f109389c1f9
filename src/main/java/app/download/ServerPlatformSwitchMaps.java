/*
 * Builds a table from ServerPlatformType ordinal to switch case number, filled once when the class
 * loads: PLAYSTORE 1, APPSTORE 2, WEB 3, PC 4. Constants not listed read 0.
 */
package app.download;

import com.cloud.sophon.android.models.enums.ServerPlatformType;

public abstract class ServerPlatformSwitchMaps {
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$ServerPlatformType;

    static {
        int[] platformTypes = new int[ServerPlatformType.values().length];
        // Each entry is guarded separately, so a constant absent at run time stays 0 and the
        // others still get their numbers.
        try {
            platformTypes[ServerPlatformType.PLAYSTORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            platformTypes[ServerPlatformType.APPSTORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            platformTypes[ServerPlatformType.WEB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            platformTypes[ServerPlatformType.PC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$ServerPlatformType = platformTypes;
    }
}
