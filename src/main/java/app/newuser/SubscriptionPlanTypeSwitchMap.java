/*
 * Builds, once at class load, a table that maps each plan type's ordinal to a case label from 1 to
 * 14. A switch over a plan type reads the label at that value's ordinal. For example, WEEKLY maps
 * to 1 and MONTHLY to 9.
 */
package app.newuser;

import com.cloud.sophon.android.android.models.enums.SubscriptionPlanType;

// Maps SubscriptionPlanType ordinals to switch case labels.
public abstract class SubscriptionPlanTypeSwitchMap {

    /**
     * The length equals the number of plan constants, so any ordinal indexes it safely. Constants
     * not listed keep the default label 0.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$SubscriptionPlanType;

    static {
        int[] map = new int[SubscriptionPlanType.values().length];
        try {
            // Each entry has its own try block, so a constant that is absent at runtime leaves
            // only its own slot at 0 and the other entries are still filled.
            map[SubscriptionPlanType.WEEKLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SubscriptionPlanType.WEEK_SALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SubscriptionPlanType.WEEKLY_FREETRIAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[SubscriptionPlanType.WEEKLY_1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[SubscriptionPlanType.WEEKLY_2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[SubscriptionPlanType.WEEKLY_3.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[SubscriptionPlanType.WEEKLY_4.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[SubscriptionPlanType.WEEKLY_5.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // The monthly labels continue from 9, after the eight weekly ones at 1 to 8.
            map[SubscriptionPlanType.MONTHLY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[SubscriptionPlanType.MONTHLY_1.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[SubscriptionPlanType.MONTHLY_2.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[SubscriptionPlanType.MONTHLY_3.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[SubscriptionPlanType.MONTHLY_4.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[SubscriptionPlanType.MONTHLY_5.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after the table is filled, so readers see the complete
        // mapping.
        $SwitchMap$com$cloud$sophon$android$android$models$enums$SubscriptionPlanType = map;
    }
}
