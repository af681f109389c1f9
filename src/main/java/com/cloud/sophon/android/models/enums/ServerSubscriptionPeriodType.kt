/*
 * Maps ISO-style period codes such as "P1M" to subscription periods.
 */
package com.cloud.sophon.android.models.enums

/**
 * 订阅周期类型枚举
 */
enum class ServerSubscriptionPeriodType(val code: String) {
    DAILY("P1D"),
    WEEKLY("P1W"),
    MONTHLY("P1M"),
    YEARLY("P1Y");

    companion object {
        /**
         * 根据代码获取订阅类型
         * @param code 周期类型代码
         * @return 对应的订阅类型，默认为月订阅
         */
        fun fromCode(code: String): ServerSubscriptionPeriodType =
            values().find {
                // Case-insensitive, so "p1w" gives WEEKLY, and any unmatched code such as "P3M"
                // falls back to MONTHLY.
                it.code.equals(code, ignoreCase = true)
            } ?: MONTHLY
    }
}
