/*
 * Pairs a menu id with an icon and title resource; isUsed defaults to true.
 */
package com.cloud.sophon.android.android.models.views

data class MemberPremiumPrivilege(
    val menuId: Int,
    val isUsed: Boolean = true,
    val iconRes: Int,
    val title: Int,
)
