/*
 * Builds, once at class load, a table indexed by SubscriptionDialogType ordinal that gives
 * UPDATE_COUNT_1, _3, _4 and _5 the case numbers 1 to 4, while every other constant keeps 0.
 */
package app.ui.mission;

import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType;

// Maps SubscriptionDialogType ordinals to switch case numbers.
public abstract class SubscriptionDialogTypeMapping {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$SubscriptionDialogType;

    static {
        // Sized from values().length, so every ordinal of the enum indexes in range.
        int[] mapping = new int[SubscriptionDialogType.values().length];

        // Each entry has its own try, so a constant missing at run time, which throws
        // NoSuchFieldError, leaves only that slot at 0 and the others filled.
        try {
            mapping[SubscriptionDialogType.UPDATE_COUNT_1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SubscriptionDialogType.UPDATE_COUNT_3.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SubscriptionDialogType.UPDATE_COUNT_4.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[SubscriptionDialogType.UPDATE_COUNT_5.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        $SwitchMap$com$cloud$sophon$android$android$models$enums$SubscriptionDialogType = mapping;
    }
}
