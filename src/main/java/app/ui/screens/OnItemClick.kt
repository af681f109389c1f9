package app.ui.screens

import com.cloud.sophon.android.android.models.views.DecompressListViewItem

/**
 * UI 意图，表示列表项点击事件。
 *
 * @param item 包含点击的解压列表项的数据。
 */
data class OnItemClick(val item: DecompressListViewItem) : TransferUnzipIntent()
