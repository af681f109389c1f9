/*
 * Renders one upload entry of a group as a FileItemRow inside a lazy list, sending its clicks back
 * to the view model. The class serves as the item-content function: the list passes in the scope
 * and the item index, and that index picks a child of the group. A long press writes the selection
 * and expanded state, which the caller owns.
 */
package app.upload

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.cloud.sophon.android.android.models.views.TaskUploadListViewGroup
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

/**
 * expandedState and selectedState belong to the caller, and this class only writes them, during a
 * long press.
 */
class UploadListItemContent(
    private val group: TaskUploadListViewGroup,
    private val viewModel: UploadListViewModel,
    private val expandedState: MutableState<Boolean>,
    private val selectedState: MutableState<TaskUploadListViewItem?>,
    private val index: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * itemIndex must lie within group.children or the lookup throws. This body never reads
     * composer or flags.
     */
    override fun invoke(scope: LazyItemScope, itemIndex: Int, composer: Composer, flags: Int) {
        // The branch is chosen by the constructor index, not by itemIndex. Index 0 and every other
        // value build a row with the same callbacks.
        when (index) {
            0 -> {
                val item = group.children[itemIndex]
                FileItemRow(
                    fileItem = item,
                    onBodyClick = { viewModel.onToast(item, ToastType.BODY) },
                    onErrorClick = { viewModel.onToast(item, ToastType.ERROR) },
                    onLongClick = {
                        selectedState.value = item
                        expandedState.value = true
                    },
                    onDelete = { viewModel.onToast(item, ToastType.DELETE) },
                    onChannel = { name -> viewModel.onChannelName(scope, name) },
                    isRemoteCrawler = viewModel.isRemoteCrawlerTask(item)
                )
            }
            else -> {
                val item = group.children[itemIndex]
                FileItemRow(
                    fileItem = item,
                    onBodyClick = { viewModel.onToast(item, ToastType.BODY) },
                    onErrorClick = { viewModel.onToast(item, ToastType.ERROR) },
                    onLongClick = {
                        selectedState.value = item
                        expandedState.value = true
                    },
                    onDelete = { viewModel.onToast(item, ToastType.DELETE) },
                    onChannel = { name -> viewModel.onChannelName(scope, name) },
                    isRemoteCrawler = viewModel.isRemoteCrawlerTask(item)
                )
            }
        }
    }
}
