package app.ui.screens

import com.cloud.sophon.android.android.models.views.DecompressListViewItem

/**
 * UI 意图，表示删除按钮点击事件。
 *
 * @param item 包含需要删除的文件信息的数据。
 */
data class OnDeleteClick(val item: DecompressListViewItem) : TransferUnzipIntent()
