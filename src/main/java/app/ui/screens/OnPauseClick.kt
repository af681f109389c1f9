package app.ui.screens

import com.cloud.sophon.android.android.models.views.DecompressListViewItem

/**
 * UI 意图，表示暂停按钮点击事件。
 *
 * @param item 包含需要暂停的文件信息的数据。
 */
data class OnPauseClick(val item: DecompressListViewItem) : TransferUnzipIntent()
