/*
 * Builds a table from DirectoryAddType ordinals to case numbers 1 through 6 for switch dispatch.
 * The table is sized to the enum's constant count when the class initializes.
 */
package app.channel.detail;

import com.cloud.sophon.android.android.models.enums.DirectoryAddType;

public abstract class DirectoryAddTypeSwitchMap {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$DirectoryAddType;

    static {
        // Slots not assigned below stay 0, so a constant not listed here matches none of the
        // numbered cases.
        int[] map = new int[DirectoryAddType.values().length];
        // Each assignment has its own try block. If one constant is absent at runtime, its
        // NoSuchFieldError is swallowed and the remaining entries are still filled.
        try {
            map[DirectoryAddType.FILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DirectoryAddType.IMAGE_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[DirectoryAddType.CREATE_DIRECTORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[DirectoryAddType.SCAN_PDF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[DirectoryAddType.CLOUD_LINK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[DirectoryAddType.CLOUD_IMPORT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$DirectoryAddType = map;
    }
}
