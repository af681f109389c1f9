/*
 * Maps payment-method integers to entries, with fromType falling back to GOOGLE_PAY. As a result,
 * an unknown type such as 9 counts as platform-specific, and only STRIPE (3) makes
 * isPlatformSpecific return false.
 */
package com.cloud.sophon.android.models.enums

/**
 * 支付方式枚举
 */
enum class ServerPayMethodType(val type: Int) {
    GOOGLE_PAY(1), // Google Pay
    APPLE_PAY(2),  // Apple Pay
    STRIPE(3);      // Stripe

    companion object {
        fun fromType(type: Int): ServerPayMethodType {
            return entries.find { it.type == type } ?: GOOGLE_PAY
        }

        fun isPlatformSpecific(type: Int): Boolean {
            return with(fromType(type)) {
                this == GOOGLE_PAY || this == APPLE_PAY
            }
        }
    }
}
