/*
 * Lookup table, built once when the class loads, that maps each SubscriptionPlanType constant's
 * ordinal to a case number from 1 to 14, so code that switches over the enum can branch on small
 * integers.
 */
package app.splash.olduser;

import com.cloud.sophon.android.android.models.enums.SubscriptionPlanType;

public abstract class SubscriptionPlanMapping {

    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$SubscriptionPlanType;

    static {
        // Sized from the enum at runtime; any constant not assigned below keeps 0, which differs
        // from every number set here.
        int[] is = new int[SubscriptionPlanType.values().length];
        // A constant absent from the enum at runtime throws NoSuchFieldError here, which is caught
        // so the remaining entries are still filled.
        try {
            is[SubscriptionPlanType.WEEKLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEK_SALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEKLY_FREETRIAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEKLY_1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEKLY_2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEKLY_3.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEKLY_4.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEKLY_5.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // Weekly plans take 1 through 8 and monthly plans 9 through 14; for example, MONTHLY_1
            // stores 10.
            is[SubscriptionPlanType.MONTHLY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.MONTHLY_1.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.MONTHLY_2.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.MONTHLY_3.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.MONTHLY_4.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.MONTHLY_5.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$SubscriptionPlanType = is;
    }
}
