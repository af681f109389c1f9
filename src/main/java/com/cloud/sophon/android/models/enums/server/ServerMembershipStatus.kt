package com.cloud.sophon.android.models.enums.server

/**
 * Membership status enum
 * Enum configuration for membership status
 */
enum class ServerMembershipStatus(val code: String) {
    VIP_DAY("vip.day"),
    NON_MEMBER("non_member"),
    VIP_YEAR("vip.year"),
    VIP_MONTH("vip.month"),
    VIP_WEEK("vip.week"),
    TRIAL_7_DAY("trial.7day");
    companion object {
        // Get corresponding enum value by code
        fun fromCode(code: String?): ServerMembershipStatus {
            // Null, empty and whitespace-only codes all mean non-member.
            if (code.isNullOrBlank()) {
                return NON_MEMBER
            }
            // Matching is exact and case-sensitive, so "VIP.DAY" or " vip.day " also yields
            // NON_MEMBER.
            return entries.find { it.code == code } ?: NON_MEMBER
        }
    }
}
