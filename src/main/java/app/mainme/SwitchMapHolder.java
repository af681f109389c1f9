/*
 * Builds a lookup once, at class load, from menu-type ordinals to the branch numbers 1 to 10. A
 * switch over the menu type can then branch on plain integers.
 */
package app.mainme;

import com.cloud.sophon.android.android.models.enums.MainMeMenuType;

// Maps each MainMeMenuType ordinal to its branch in a switch over the menu type.
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$MainMeMenuType;

    static {
        // Sized from the enum at run time, so any type not listed below stays 0.
        int[] mapping = new int[MainMeMenuType.values().length];
        try {
            // Each entry sits in its own try. If a constant is missing from the enum at run time,
            // the NoSuchFieldError skips only that entry and leaves it at 0, rather than failing
            // class loading.
            mapping[MainMeMenuType.HELP_FEEDBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MainMeMenuType.CHANNEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MainMeMenuType.STORAGE_SPACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MainMeMenuType.TALENT_CENTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MainMeMenuType.ABOUT_US.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MainMeMenuType.SHARING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MainMeMenuType.TRANSFER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MainMeMenuType.RECYCLE_BIN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MainMeMenuType.EVENT_MARKETING.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MainMeMenuType.TASK_CENTER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$MainMeMenuType = mapping;
    }
}
