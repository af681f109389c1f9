/*
 * Turns payment-status integers into states and tests them from the raw value. Each helper calls
 * fromStatus, which maps unknown values to PAYMENT_FAILED. So isPaymentFailed(0) is true, while
 * isUnpaid(0) and isPaymentProcessing(0) are false.
 */
package com.cloud.sophon.android.models.enums

/**
 * 支付状态枚举
 */
enum class ServerPayStatusType(val status: Int) {
    UNPAID(1),             // 未支付
    PAYMENT_PROCESSING(2), // 支付处理中
    PAYMENT_SUCCESS(3),    // 支付成功
    PAYMENT_FAILED(4),     // 支付失败
    REFUND_PROCESSING(5),  // 退款处理中
    REFUND_SUCCESS(6),     // 退款成功
    REFUND_FAILED(7);      // 退款失败

    companion object {
        fun fromStatus(status: Int): ServerPayStatusType {
            return entries.find { it.status == status } ?: PAYMENT_FAILED
        }

        fun isPaymentFailed(status: Int): Boolean = fromStatus(status) == PAYMENT_FAILED

        fun isPaymentProcessing(status: Int): Boolean = fromStatus(status) == PAYMENT_PROCESSING

        fun isPaymentSuccess(status: Int): Boolean = fromStatus(status) == PAYMENT_SUCCESS

        /**
         * Covers statuses 5 to 7, so a failed refund still counts as a refund. isRefundFailed
         * narrows this to status 7 alone.
         */
        fun isRefund(status: Int): Boolean {
            return fromStatus(status) == REFUND_PROCESSING ||
                    fromStatus(status) == REFUND_SUCCESS ||
                    fromStatus(status) == REFUND_FAILED
        }

        fun isRefundFailed(status: Int): Boolean = fromStatus(status) == REFUND_FAILED

        fun isUnpaid(status: Int): Boolean = fromStatus(status) == UNPAID
    }
}
