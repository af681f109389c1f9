package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.models.enums.DirectoryOperationType

/**
 * 目录操作 选项item
 */
data class DirectoryOperationItem(
    var iconResId: Int,
    var labelResId: Int,
    var operationType: DirectoryOperationType,
    var isEnable: Boolean = true
)
