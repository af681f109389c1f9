package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.DirectoryAddType

/**
 * 目录添加/新增 选项item
 */
data class DirectoryAddItem(
    var iconResId: Int,
    var labelResId: Int,
    var addType: DirectoryAddType,
    var isEnable: Boolean = true
)
