/*
 * Builds an ordinal-indexed table mapping MONTHLY, YEARLY, WEEKLY and OTHER to 1 through 4, so
 * switches over SubscriptionPlanType keep working if the enum's order changes.
 */
package subscription.view;

import com.cloud.sophon.android.android.models.enums.SubscriptionPlanType;

public abstract class SubscriptionPlanTypeMap {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$SubscriptionPlanType;

    static {
        // Sized from the enum at runtime; any constant without an entry keeps 0, which matches no
        // case in a switch.
        int[] iArr = new int[SubscriptionPlanType.values().length];
        // A NoSuchFieldError is ignored so a removed constant only leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            iArr[SubscriptionPlanType.MONTHLY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[SubscriptionPlanType.YEARLY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[SubscriptionPlanType.WEEKLY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[SubscriptionPlanType.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$cloud$sophon$android$android$models$enums$SubscriptionPlanType = iArr;
    }
}
