/*
 * Maps each MainDirectoryListType ordinal to a case number: LIST to 1, GRID to 2, and other
 * constants to 0, the array default.
 */
package app.directory2;

import com.cloud.sophon.android.models.enums.MainDirectoryListType;

public abstract class MainDirectoryListTypeMappings {
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$MainDirectoryListType;

    static {
        int[] ordinals = new int[MainDirectoryListType.values().length];
        // Swallowing NoSuchFieldError means a constant missing at run time leaves its slot at 0.
        try {
            ordinals[MainDirectoryListType.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MainDirectoryListType.GRID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$MainDirectoryListType = ordinals;
    }
}
