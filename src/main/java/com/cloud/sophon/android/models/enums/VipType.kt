package com.cloud.sophon.android.models.enums

import com.cloud.sophon.android.models.enums.server.ServerMembershipStatus

// VIP type enum
enum class VipType(val value: Long) {
    /**
     * Values are not in declaration order (WEEKLY_MEMBER is 4, TRIAL_7_DAY is 3), so compare or
     * sort by value, not ordinal.
     */
    REGULAR(0L),              // Non-member (API: "non_member")
    MONTHLY_MEMBER(1L),       // Monthly member (API: "vip.month")
    ANNUAL_MEMBER(2L),        // Annual member (API: "vip.year")
    WEEKLY_MEMBER(4L),  // Weekly member (API: "vip.week")
    TRIAL_7_DAY(3L),   // Trial member (API: "trial.7day")
    TRIAL_1_DAY(5L);   // Day member (API: "vip.day")
    

    companion object {
        /**
         * Convert ServerMembershipStatus to VipType
         * @param status The server membership status
         * @return The corresponding VipType
         */
        fun fromServerMembershipStatus(status: ServerMembershipStatus): VipType {
            // The when has no else branch, so a new ServerMembershipStatus entry will not compile
            // until it is mapped here.
            return when (status) {
                ServerMembershipStatus.VIP_DAY -> TRIAL_1_DAY
                ServerMembershipStatus.VIP_WEEK -> WEEKLY_MEMBER
                ServerMembershipStatus.NON_MEMBER -> REGULAR
                ServerMembershipStatus.TRIAL_7_DAY -> TRIAL_7_DAY
                ServerMembershipStatus.VIP_MONTH -> MONTHLY_MEMBER
                ServerMembershipStatus.VIP_YEAR -> ANNUAL_MEMBER

            }
        }

        /**
         * Convert VipType value (Long) to VipType enum
         * @param value The vip value (e.g. 1L for MONTHLY_MEMBER)
         * @return The corresponding VipType, or REGULAR if value doesn't match any VipType
         */
        fun fromValue(value: Long?): VipType {
            // A missing value is treated as a non-member.
            if (value == null) return REGULAR
            return VipType.entries.find { it.value == value } ?: REGULAR
        }
    }
}
