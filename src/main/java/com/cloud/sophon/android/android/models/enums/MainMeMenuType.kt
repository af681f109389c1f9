/*
 * Defines each menu entry of the main "me" screen with its title and icon resources. The companion
 * builds the fixed, ordered list for each section, and one private mapper converts the chosen
 * entries into MainMeMenuItem and sets isUsed.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.MainMeMenuItem

enum class MainMeMenuType(val titleRes: Int, val iconRes: Int) {
    STORAGE_SPACE(R.string.userinfo_storage_space, R.drawable.icon_myself_storage_space),
    CHANNEL(R.string.channel, R.drawable.icon_myself_talent),
    TRANSFER(R.string.userinfo_transfer, R.drawable.icon_myself_transfer),
    RECYCLE_BIN(R.string.userinfo_recycle_bin, R.drawable.icon_myself_recycle_bin),
    HELP_FEEDBACK(R.string.userinfo_help_feedback, R.drawable.icon_myself_help),
    ABOUT_US(R.string.userinfo_about_us, R.drawable.icon_myself_about),
    EVENT_MARKETING(R.string.userinfo_event_marketing, R.drawable.icon_myself_event),
    TALENT_CENTER(R.string.userinfo_partner_reward_program, R.drawable.icon_myselft_partner),
    TASK_CENTER(R.string.userinfo_partner_task_center, R.drawable.ic_award_me),
    SHARING(R.string.userinfo_sharing, R.drawable.icon_myself_share);

    companion object {
        /**
         * Each list's order is the display order the caller receives; CHANNEL appears in none of
         * the three section lists.
         */
        fun getBottomMenuItems(): List<MainMeMenuItem> = listOf(STORAGE_SPACE,HELP_FEEDBACK, ABOUT_US
        ).map { it.toMenuItem() }

        fun getRowMenuItems(): List<MainMeMenuItem> = listOf(SHARING, TRANSFER, RECYCLE_BIN
        ).map { it.toMenuItem() }

        fun getPublicizeMenuItems(): List<MainMeMenuItem> = listOf(EVENT_MARKETING, TALENT_CENTER, TASK_CENTER
        ).map { it.toMenuItem() }

        /**
         * Returns all ten entries in declaration order, CHANNEL included, unlike the default
         * lists, which pick a subset.
         */
        fun getMainMeMenuItems(): List<MainMeMenuItem> = entries.map { it.toMenuItem() }

        // 默认（不包含 CHANNEL）
        fun getDefaultMenuItems(): List<MainMeMenuItem> = listOf(
            STORAGE_SPACE,
            TRANSFER,
            RECYCLE_BIN,
            HELP_FEEDBACK,
            ABOUT_US
        ).map { it.toMenuItem() }

        // 默认（包含 CHANNEL）
        fun getDefaultChannelMenuItems(): List<MainMeMenuItem> = listOf(
            STORAGE_SPACE,
            CHANNEL,
            TRANSFER,
            RECYCLE_BIN,
            HELP_FEEDBACK,
            ABOUT_US
        ).map { it.toMenuItem() }

        /**
         * Because this extension is private to the companion, only these builders create items;
         * title gets the string resource id, not resolved text.
         */
        private fun MainMeMenuType.toMenuItem() = MainMeMenuItem(
            iconRes = this.iconRes,
            title = this.titleRes,
            menuType = this,
            isUsed = when (this) {
                // Only these two get isUsed false. TASK_CENTER is in the same publicize list
                // but keeps true.
                TALENT_CENTER, EVENT_MARKETING -> false
                else -> true
            },
        )
    }
}
