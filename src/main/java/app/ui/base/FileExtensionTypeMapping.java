/*
 * Builds, once at class load, an int array indexed by FileExtensionType ordinal that gives IMAGE
 * through COMPRESSED the case numbers 1 to 7.
 */
package app.ui.base;

import com.cloud.sophon.android.models.enums.FileExtensionType;

// Ordinal-to-case table used by switches over FileExtensionType.
public abstract class FileExtensionTypeMapping {
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$FileExtensionType;

    static {
        // Sized by the enum's constant count at run time. Constants not listed below keep 0 and so
        // fall to a switch's default case.
        int[] mapping = new int[FileExtensionType.values().length];
        // Each assignment has its own try. A constant absent at run time throws NoSuchFieldError
        // only for its own slot, which stays 0, and later entries still fill.
        try { mapping[FileExtensionType.IMAGE.ordinal()] = 1; } catch(NoSuchFieldError e) {}
        try { mapping[FileExtensionType.VIDEO.ordinal()] = 2; } catch(NoSuchFieldError e) {}
        try { mapping[FileExtensionType.AUDIO.ordinal()] = 3; } catch(NoSuchFieldError e) {}
        try { mapping[FileExtensionType.WORD.ordinal()] = 4; } catch(NoSuchFieldError e) {}
        try { mapping[FileExtensionType.PDF.ordinal()] = 5; } catch(NoSuchFieldError e) {}
        try { mapping[FileExtensionType.URL.ordinal()] = 6; } catch(NoSuchFieldError e) {}
        try { mapping[FileExtensionType.COMPRESSED.ordinal()] = 7; } catch(NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$FileExtensionType = mapping;
    }
}
