/*
 * Maps each subscription plan to its identifier string, grouped into monthly, yearly and weekly
 * series, with OTHER holding an empty value.
 */
package com.cloud.sophon.android.android.models.enums

/**
 * @description 支持的订阅
 */
enum class SubscriptionPlanType(val value: String) {

    // 包月
    MONTHLY("com.sub.month"),
    MONTHLY_1("com.sub.month.1"),
    MONTHLY_2("com.sub.month.2"),
    MONTHLY_3("com.sub.month.3"),
    MONTHLY_4("com.sub.month.4"),
    MONTHLY_5("com.sub.month.5"),

    // 包年
    YEARLY("com.sub.year"),
    /**
     * Values are matched exactly as written. YEARLY_1 uses its own identifier rather than the
     * com.sub.year prefix.
     */
    YEARLY_1("com.sub.c.1"),
    YEARLY_2("com.sub.year.2"),
    YEARLY_3("com.sub.year.3"),
    YEARLY_4("com.sub.year.4"),
    YEARLY_5("com.sub.year.5"),

    // 包周
    WEEKLY("com.sub.week"),
    /**
     * These two weekly plans sit outside the numbered series.
     */
    WEEK_SALE("com.sub.week.sale"),
    WEEKLY_FREETRIAL("com.sub.week.freetrial"),
    WEEKLY_1("com.sub.week.1"),
    WEEKLY_2("com.sub.week.2"),
    WEEKLY_3("com.sub.week.3"),
    WEEKLY_4("com.sub.week.4"),
    WEEKLY_5("com.sub.week.5"),

    // 其它
    OTHER("");
}
