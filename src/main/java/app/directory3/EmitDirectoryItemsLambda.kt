/*
 * Emits a NavigateToReceiveShareSaveList event through the view model's event channel. The event
 * carries the given list items and intent item.
 */
package app.directory3

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

/**
 * 跳转到接收分享保存列表
 */
private class EmitDirectoryItemsLambda(
    private val viewModel: DirectoryViewModel,
    private val items: List<DirectoryListViewItem>,
    private val item: DirectoryIntentItem
) {
    suspend operator fun invoke() {
        viewModel.eventChannel.emit(
            NavigateToReceiveShareSaveList(items, item)
        )
    }
}
