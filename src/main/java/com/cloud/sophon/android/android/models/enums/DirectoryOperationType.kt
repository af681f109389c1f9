/*
 * Enumerates the actions that can be applied to directory entries and turns them into
 * DirectoryOperationItem entries for an operation menu. toOperationItem looks up one fixed icon
 * and label resource per action and stores the given enable flag. toOperationItemList maps a list
 * through it in order but always leaves the flag at its default of true. Callers that need
 * disabled actions must build those items one at a time.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem

enum class DirectoryOperationType {
    SHARE,              // 分享
    MOVE,               // 移动
    DOWNLOAD,           // 下载
    RENAME,             // 重命名
    HIDE,               // 隐藏
    UN_HIDE,            // 取消隐藏
    CLEAR,              // 清理
    E_SIGN,             // 电子签名
    DELETE,             // 删除
    DETAILS,            // 详细信息
    REDUCTION,
    RECYCLE_BIN_DELETE, // 从回收站删除
    UN_ZIP;             // 解压
    /**
     * The conversion helpers sit on the companion, so they are called on the type, for example
     * DirectoryOperationType.toOperationItem(SHARE), and not on a constant.
     */
    companion object {
        /**
         * 将DirectoryOperationType转换为DirectoryOperationItem
         */
        fun toOperationItem(type: DirectoryOperationType, isEnable: Boolean = true): DirectoryOperationItem {
            // The when covers every constant and has no else branch, so a new constant will not
            // compile until it gets an icon and label branch here.
            return when (type) {
                SHARE -> DirectoryOperationItem(
                    iconResId = R.drawable.ic_operation_share,
                    labelResId = R.string.operation_share,
                    operationType = SHARE,
                    isEnable = isEnable
                )

                MOVE -> DirectoryOperationItem(
                    iconResId = R.drawable.ic_operation_move,
                    labelResId = R.string.operation_move,
                    operationType = MOVE,
                    isEnable = isEnable
                )

                DOWNLOAD -> DirectoryOperationItem(
                    iconResId = R.drawable.ic_operation_download,
                    labelResId = R.string.operation_download,
                    operationType = DOWNLOAD,
                    isEnable = isEnable
                )

                RENAME -> DirectoryOperationItem(
                    iconResId = R.drawable.ic_operation_rename,
                    labelResId = R.string.operation_rename,
                    operationType = RENAME,
                    isEnable = isEnable
                )

                HIDE -> DirectoryOperationItem(
                    iconResId = R.drawable.ic_operation_hide,
                    labelResId = R.string.operation_hide,
                    operationType = HIDE,
                    isEnable = isEnable
                )

                UN_HIDE -> DirectoryOperationItem(
                    iconResId = R.drawable.ic_operation_unhide,
                    labelResId = R.string.operation_unhide,
                    operationType = UN_HIDE,
                    isEnable = isEnable
                )

                CLEAR -> DirectoryOperationItem(
                    iconResId = R.drawable.ic_operation_clear,
                    labelResId = R.string.operation_clear,
                    operationType = CLEAR,
                    isEnable = isEnable
                )

                E_SIGN -> DirectoryOperationItem(
                    iconResId = R.drawable.ic_operation_e_sign,
                    labelResId = R.string.operation_e_sign,
                    operationType = E_SIGN,
                    isEnable = isEnable
                )

                // This branch uses the enum's name, but it is the same DELETE constant that the
                // bare names in the other branches refer to.
                DirectoryOperationType.DELETE -> DirectoryOperationItem(
                    iconResId = R.drawable.ic_operation_delete,
                    labelResId = R.string.operation_delete,
                    operationType = DirectoryOperationType.DELETE,
                    isEnable = isEnable
                )

                DETAILS -> DirectoryOperationItem(
                    iconResId = R.drawable.ic_operation_details,
                    labelResId = R.string.operation_details,
                    operationType = DETAILS,
                    isEnable = isEnable
                )

                REDUCTION -> DirectoryOperationItem(
                    iconResId = R.drawable.ic_operation_reduction,
                    labelResId = R.string.operation_reduction,
                    operationType = REDUCTION,
                    isEnable = isEnable
                )

                // Removal from the recycle bin has an icon and label separate from the ordinary
                // DELETE entry, so the two can be shown together and still be told apart.
                RECYCLE_BIN_DELETE -> DirectoryOperationItem(
                    iconResId = R.drawable.ic_operation_recycle_bin_delete,
                    labelResId = R.string.operation_recycle_bin_delete,
                    operationType = RECYCLE_BIN_DELETE,
                    isEnable = isEnable
                )

                UN_ZIP -> DirectoryOperationItem(
                    iconResId = R.drawable.ic_operation_unzip,
                    labelResId = R.string.operation_un_zip,
                    operationType = UN_ZIP,
                    isEnable = isEnable
                )

            }
        }
        
        /**
         * 将DirectoryOperationType列表转换为DirectoryOperationItem列表
         */
        fun toOperationItemList(types: List<DirectoryOperationType>): List<DirectoryOperationItem> {
            // No enable flag is passed through, so every item comes out enabled; an empty input
            // gives an empty list and duplicates are kept.
            return types.map { toOperationItem(it) }
        }
    }
}
