package app.ui.screens

import com.cloud.sophon.android.android.models.views.DecompressListViewItem

/**
 * UI 意图，表示开始按钮点击事件。
 *
 * @param item 包含需要开始的文件信息的数据。
 */
data class OnStartClick(val item: DecompressListViewItem) : TransferUnzipIntent()
