package app.directory3

import com.cloud.sophon.android.android.models.views.DirectoryAddItem

/**
 * 目錄新增操作點擊事件
 *
 * @property item 被點擊的新增操作項目
 */
data class OnOperationAddClick(val item: DirectoryAddItem) : SelectionEvent()
