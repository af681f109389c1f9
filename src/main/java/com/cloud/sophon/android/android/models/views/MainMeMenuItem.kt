/*
 * Describes one menu entry by icon, title string id and MainMeMenuType; isUsed and isShow both
 * default to true.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.MainMeMenuType

data class MainMeMenuItem(
    val iconRes: Int,
    val title: Int,
    val menuType: MainMeMenuType,
    val isUsed: Boolean = true,
    val isShow: Boolean = true,
)
