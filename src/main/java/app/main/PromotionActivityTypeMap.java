/*
 * Lookup table from each PromotionActivityType ordinal to a small case number used by switch
 * statements. It is built once in the static initializer.
 */
package app.main;

import com.cloud.sophon.android.android.models.enums.PromotionActivityType;

public abstract class PromotionActivityTypeMap {
    // Maps each PromotionActivityType ordinal to the case index used by switch statements.
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$PromotionActivityType;

    static {
        // Sized to the enum at runtime, so every ordinal has a slot. Types left unmapped keep the
        // default 0, which matches no case.
        int[] map = new int[PromotionActivityType.values().length];
        // Each assignment sits in its own try block, so a constant missing at runtime (which
        // throws NoSuchFieldError) skips only that entry and leaves the other mappings intact.
        try {
            map[PromotionActivityType.SHOW_SUBSCRIPTION_DIALOG.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[PromotionActivityType.BROWSER_SHOW_ENJOY_DIALOG.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[PromotionActivityType.SAVE_SHARE_FILE_SHOW_ENJOY_DIALOG.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$PromotionActivityType = map;
    }
}
