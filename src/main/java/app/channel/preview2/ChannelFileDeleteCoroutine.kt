/*
 * Deletes the selected file from the channel shown in the preview, then rebuilds the preview state
 * around the files that remain. run() builds the request from the channel in previewState and the
 * view model's selectedItem. On success it either closes the activity, when the deleted file was
 * the only one, or removes that file from the list and makes a neighbouring item current. The
 * state is written twice: first with an empty list, then, after a 50 ms suspension, with the new
 * list.
 */
package app.channel.preview2

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import app.channel2.ChannelRepository
import app.log.JsonLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * deleteChannelFiles
 * [B] 频道预览
 * [E] 删除频道文件协程
 */
class ChannelFileDeleteCoroutine(
    private val viewModel: PreviewViewModel
) {
    /**
     * Logger shared by the request, response and state snapshots below.
     */
    val json = JsonLogger.instance

    /**
     * Any exception other than cancellation, including from the !! on channelListViewItem or selectedItem, is logged and
     * swallowed, and no message is shown.
     */
    suspend fun run() {
        try {
            val request = ChannelRequest(
                channelId = viewModel.previewState.value.channelListViewItem!!.id,
                fileIds = arrayListOf(viewModel.selectedItem!!.fileId)
            )
            val response = ChannelRepository.deleteGroupFile(request)
            //记录请求数据
            json.logObjects("channelFileDelete request", request)
            //记录响应数据
            json.logObjects("channelFileDelete response", response)
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                // Snapshot read once; the size checks and the list copy below all use it, not
                // later writes.
                val currentState = viewModel.previewState.value
                //记录删除前状态
                json.logObjects(
                    "删除前状态", mapOf(
                        "previewList.size" to currentState.previewList.size,
                        "currentItem" to currentState.currentItem?.fileName,
                        "initIndex" to currentState.initIndex,
                        "selectItem" to viewModel.selectedItem?.fileName
                    )
                )
                // 如果只剩下一个文件，直接退出界面
                if (currentState.previewList.size == 1 && currentState.activity != null) {
                    currentState.activity.finish()
                    // Returning here skips the success message.
                    return
                }
                // An empty list, or a single item with no activity, skips this block but still
                // reaches the success message with the list unchanged.
                if (currentState.previewList.size > 1) {
                    // Edits a new list, so the state's list only changes when the new state is
                    // written.
                    val currentList: MutableList<PreviewListItem> = currentState.previewList.toMutableList()
                    // 找到当前要删除的item的索引
                    val currentIndex = currentList.indexOfFirst { it.fileId == viewModel.selectedItem!!.fileId }
                    //记录找到的索引
                    json.logObjects(
                        "删除操作信息", mapOf(
                            "找到的currentIndex" to currentIndex,
                            "list.size" to currentList.size,
                            "要删除的文件" to viewModel.selectedItem?.fileName
                        )
                    )
                    // If the selected file is not found, nothing is removed but the success
                    // message still shows. Example: with three items and index 2 removed, two
                    // remain and newIndex falls back to 1, the new last item. Removing index 0
                    // keeps newIndex at 0, which now holds the former second item. The second
                    // write re-reads previewState after the delay, so fields changed in the
                    // meantime are kept.
                    if (currentIndex != -1) {
                        // 从列表中移除当前item
                        currentList.removeAt(currentIndex)
                        // 计算新的索引
                        val newIndex = if (currentIndex < currentList.size) currentIndex else currentList.size - 1
                        // 先设置previewList为空
                        viewModel.previewState.value = viewModel.previewState.value.copy(
                            previewList = emptyList(),
                            justDeleted = true
                        )
                        // 延迟一下再设置新的状态
                        delay(50)
                        //记录更新前的状态
                        json.logObjects(
                            "更新前状态", mapOf(
                                "newIndex" to newIndex,
                                "新的list.size" to currentList.size,
                                "将要设置的currentItem" to currentList[newIndex].fileName
                            )
                        )
                        // 更新initIndex、currentItem和previewList
                        viewModel.previewState.value = viewModel.previewState.value.copy(
                            initIndex = newIndex,
                            previewList = currentList,
                            currentItem = currentList[newIndex],
                            justDeleted = true
                        )
                        //记录更新后的状态
                        json.logObjects(
                            "更新后状态", mapOf(
                                "previewList.size" to viewModel.previewState.value.previewList.size,
                                "currentItem" to viewModel.previewState.value.currentItem?.fileName,
                                "initIndex" to viewModel.previewState.value.initIndex,
                                "justDeleted" to viewModel.previewState.value.justDeleted
                            )
                        )
                    }
                }
                // Reached after every successful delete that did not finish the activity, whether
                // or not the list changed.
                viewModel.showMessage(R.string.delete_successful)
            } else {
                // Non-success codes hand the whole response to postResult, and the preview state
                // is left as it was.
                viewModel.postResult(response)
            }
        } catch (e: CancellationException) {
            // Rethrown so the cancellation reaches the caller instead of being logged as a failure
            // below.
            throw e
        } catch (e: Exception) {
            //记录异常
            json.logObjects("deleteChannelFiles异常", e.toString())
            e.printStackTrace()
        }
    }
}
