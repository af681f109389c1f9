package app.ui.screens

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

/**
 * UI 事件，表示导航到指定目录内容。
 *
 * @param item 打开下一级目录列表所需的数据。
 */
data class NavigateToBrineVanListActivity(val item: DirectoryIntentItem) : TransferUnzipEvent()
