/*
 * Builds a table from SubscriptionPlanType ordinal to a case number from 1 to 20. The numbers are
 * looked up by constant name at class load, so they do not depend on declaration order.
 */
package app.subscription;

import com.cloud.sophon.android.android.models.enums.SubscriptionPlanType;

public abstract class SubscriptionPlanTypeSwitchMap {
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$SubscriptionPlanType;

    static {
        // The table has one zero-filled slot per constant, so a constant missing from the list
        // below reads as 0.
        int[] is = new int[SubscriptionPlanType.values().length];
        // Each assignment sits in its own try block. If a named constant does not exist at run
        // time, NoSuchFieldError is caught and only that entry is skipped, leaving the others in
        // place.
        try {
            is[SubscriptionPlanType.WEEKLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.MONTHLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.YEARLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.MONTHLY_1.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.MONTHLY_2.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.MONTHLY_3.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.MONTHLY_4.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.MONTHLY_5.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // For example, the table at YEARLY_1.ordinal() reads 9 wherever YEARLY_1 sits in the enum,
        // and WEEKLY, listed first, reads 1.
        try {
            is[SubscriptionPlanType.YEARLY_1.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.YEARLY_2.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.YEARLY_3.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.YEARLY_4.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.YEARLY_5.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEK_SALE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEKLY_FREETRIAL.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEKLY_1.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEKLY_2.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEKLY_3.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEKLY_4.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[SubscriptionPlanType.WEEKLY_5.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        // Published once, during class initialization, after all twenty writes.
        $SwitchMap$com$cloud$sophon$android$android$models$enums$SubscriptionPlanType = is;
    }
}
