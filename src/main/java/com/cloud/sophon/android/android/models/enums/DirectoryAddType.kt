/*
 * Lists the ways content can be added to a directory and turns them into DirectoryAddItem entries
 * for display. Each constant maps to one fixed icon and label resource, and the caller's enable
 * flag is copied in unchanged. The list form applies the single-item conversion element by
 * element, so the result keeps input order and every entry shares one flag.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryAddItem

enum class DirectoryAddType {
    FILE,                       // 文件
    IMAGE_VIDEO,                // 图片视频
    CREATE_DIRECTORY,           // 创建目录
    SCAN_PDF,                   // 扫描pdf
    CLOUD_LINK,                 // 云链接
    CLOUD_IMPORT                // 云导入
    ;
    
    companion object {
        /**
         * 将DirectoryAddType转换为DirectoryAddItem
         */
        fun toDirectoryAddItem(type: DirectoryAddType, isEnable: Boolean = true): DirectoryAddItem {
            // The when covers every constant and has no else branch, so adding a constant will not
            // compile until it gets its own icon and label here.
            return when (type) {
                FILE -> DirectoryAddItem(
                    iconResId = R.drawable.icon_bottomsheet_select_file,
                    labelResId = R.string.select_file_type_file,
                    addType = FILE,
                    isEnable = isEnable
                )
                IMAGE_VIDEO -> DirectoryAddItem(
                    iconResId = R.drawable.icon_bottomsheet_select_pic,
                    labelResId = R.string.select_file_type_pic,
                    addType = IMAGE_VIDEO,
                    isEnable = isEnable
                )
                CREATE_DIRECTORY -> DirectoryAddItem(
                    iconResId = R.drawable.icon_bottomsheet_create_file,
                    labelResId = R.string.select_file_type_create,
                    addType = CREATE_DIRECTORY,
                    isEnable = isEnable
                )
                SCAN_PDF -> DirectoryAddItem(
                    iconResId = R.drawable.icon_bottomsheet_scan_pdf,
                    labelResId = R.string.select_file_type_scan_pdf,
                    addType = SCAN_PDF,
                    isEnable = isEnable
                )
                CLOUD_LINK -> DirectoryAddItem(
                    iconResId = R.drawable.icon_bottomsheet_cloud_link,
                    labelResId = R.string.select_file_type_cloud_link,
                    addType = CLOUD_LINK,
                    isEnable = isEnable
                )
                // CLOUD_IMPORT reuses the cloud link icon but has its own label, so the two
                // entries differ only by text.
                CLOUD_IMPORT -> DirectoryAddItem(
                    iconResId = R.drawable.icon_bottomsheet_cloud_link,
                    labelResId = R.string.cloud_import,
                    addType = CLOUD_IMPORT,
                    isEnable = isEnable
                )

            }
        }
        
        /**
         * 将DirectoryAddType列表转换为DirectoryAddItem列表
         */
        fun toDirectoryAddItemList(types: List<DirectoryAddType>, isEnable: Boolean = true): List<DirectoryAddItem> {
            // An empty list gives an empty list, and a type listed twice produces two equal items.
            return types.map { toDirectoryAddItem(it, isEnable) }
        }
    }
}
