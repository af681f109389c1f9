package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryAddItem

/**
 * These are options for adding content to a directory. The companion below maps each one to a
 * bottom sheet row.
 */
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
            // This when has no else branch, so adding a constant will not compile until it gets
            // its own mapping here.
            return when (type) {
                FILE -> DirectoryAddItem(
                    icon = R.drawable.icon_bottomsheet_select_file,
                    title = R.string.select_file_type_file,
                    type = FILE,
                    isEnable = isEnable
                )
                IMAGE_VIDEO -> DirectoryAddItem(
                    icon = R.drawable.icon_bottomsheet_select_pic,
                    title = R.string.select_file_type_pic,
                    type = IMAGE_VIDEO,
                    isEnable = isEnable
                )
                CREATE_DIRECTORY -> DirectoryAddItem(
                    icon = R.drawable.icon_bottomsheet_create_file,
                    title = R.string.select_file_type_create,
                    type = CREATE_DIRECTORY,
                    isEnable = isEnable
                )
                SCAN_PDF -> DirectoryAddItem(
                    icon = R.drawable.icon_bottomsheet_scan_pdf,
                    title = R.string.select_file_type_scan_pdf,
                    type = SCAN_PDF,
                    isEnable = isEnable
                )
                CLOUD_LINK -> DirectoryAddItem(
                    icon = R.drawable.icon_bottomsheet_cloud_link,
                    title = R.string.select_file_type_cloud_link,
                    type = CLOUD_LINK,
                    isEnable = isEnable
                )
                // This shares the cloud link icon with CLOUD_LINK, so only the title tells the two
                // rows apart.
                CLOUD_IMPORT -> DirectoryAddItem(
                    icon = R.drawable.icon_bottomsheet_cloud_link,
                    title = R.string.cloud_import,
                    type = CLOUD_IMPORT,
                    isEnable = isEnable
                )

            }
        }
        
        /**
         * 将DirectoryAddType列表转换为DirectoryAddItem列表
         */
        fun toDirectoryAddItemList(types: List<DirectoryAddType>, isEnable: Boolean = true): List<DirectoryAddItem> {
            // One isEnable value applies to every item. Input order and duplicates are kept, and
            // an empty list gives an empty list.
            return types.map { toDirectoryAddItem(it, isEnable) }
        }
    }
}
