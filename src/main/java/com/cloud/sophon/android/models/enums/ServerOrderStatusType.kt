/*
 * Turns server order-status integers into lifecycle states and answers status questions directly
 * from the raw integer. Every helper goes through fromStatus, which maps any undeclared value to
 * FAILED. So isCompleted(0) returns false instead of throwing, and an unknown status is
 * indistinguishable from a real failure.
 */
package com.cloud.sophon.android.models.enums

/**
 * 订单状态枚举
 */
enum class ServerOrderStatusType(val status: Int) {
    CREATED(1),            // 已创建
    PENDING_PAYMENT(2),    // 待支付
    PAYMENT_PROCESSING(3), // 支付处理中
    PAID(4),               // 已支付
    IN_SERVICE(5),         // 服务中
    COMPLETED(6),          // 已完成
    FAILED(7),             // 失败
    CANCELLED(8),          // 已取消
    EXPIRED(9),            // 已过期
    PENDING_REFUND(10),    // 待退款
    REFUND_PROCESSING(11), // 退款处理中
    REFUNDED(12),          // 已退款
    REFUND_REJECTED(13);   // 拒绝退款

    companion object {
        fun fromStatus(status: Int): ServerOrderStatusType {
            return entries.find { it.status == status } ?: FAILED
        }

        fun isCompleted(status: Int): Boolean = fromStatus(status) == COMPLETED

        fun isInService(status: Int): Boolean = fromStatus(status) == IN_SERVICE

        fun isPaid(status: Int): Boolean = fromStatus(status) == PAID

        /**
         * True for all four refund stages, statuses 10 through 13, including a rejected refund.
         * The chain stops at the first match, and each comparison repeats the lookup.
         */
        fun isRefund(status: Int): Boolean {
            return fromStatus(status) == PENDING_REFUND ||
                    fromStatus(status) == REFUND_PROCESSING ||
                    fromStatus(status) == REFUNDED ||
                    fromStatus(status) == REFUND_REJECTED
        }
    }
}
