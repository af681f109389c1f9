/*
 * Reloads one channel by id and patches the view model's channel list to match the response. A
 * SUCCESS response carrying a channel the user is still in (isInChannel true or null) replaces
 * matching entries with fresh data. If isInChannel is false, or the response has no channel, the
 * last entry with the item's id is removed. Other response codes and thrown exceptions leave the
 * list unchanged, and isLoading is cleared in every case.
 */
package app.channel

import app.channel2.ChannelRepository
import app.log.JsonLogger
import app.lifecycle2.ServiceUtils
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.results.ChannelResult
import kotlinx.coroutines.CoroutineScope

internal class ChannelDetailUpdater(
    private val item: ChannelListViewItem,
    private val viewModel: ChannelListViewModel,
) {
    suspend fun update(scope: CoroutineScope) {
        val uiState = viewModel.uiState


        try {
            val fetchChannelRequest = ChannelRequest(id = item.id)
            val fetchChannelInfoResp = ChannelRepository.instance.fetchChannelInfo(
                request = fetchChannelRequest
            )

            JsonLogger.logObjects("channelDetail", fetchChannelInfoResp)
            val code: ResponseCode? = ResponseCode.Companion.fromCode(fetchChannelInfoResp.code)
            // A non-success or unknown (null) code leaves the list unchanged; only isLoading is
            // reset.
            if (code == ResponseCode.SUCCESS) {
                // A successful response without channel data is treated as the channel being gone,
                // handled in the else branch below.
                if (fetchChannelInfoResp.data?.channel != null) {
                    val channelInfo = fetchChannelInfoResp.data?.channel!!
                    if (channelInfo.isInChannel == null || channelInfo.isInChannel == true) {
                        val list = uiState.value.channelList.toMutableList()
                        // Replacing elements by index does not change the list's size, so writing
                        // during iteration is allowed here. Every entry whose id matches is
                        // replaced, not just the first.
                        list.forEachIndexed { index, channelListViewItem ->
                            if (channelInfo.id == channelListViewItem.id) {
                                list[index] = ChannelListViewItem.fromChannelInfo(channelInfo)
                            }
                        }
                        uiState.value = uiState.value.copy(
                            channelList = list,
                        )
                    } else {
                        val list = uiState.value.channelList.toMutableList()
                        // Only the last match is removed; for ids [3, 5, 5] and item.id 5, index 2
                        // goes and [3, 5] remains.
                        val index = list.indexOfLast { it.id == item.id }
                        if (index != -1) {
                            list.removeAt(index)
                        }
                        uiState.value = uiState.value.copy(
                            channelList = list,
                        )
                    }
                } else {
                    val list = uiState.value.channelList.toMutableList()
                    JsonLogger.logObjects("list", list.size)
                    val index = list.indexOfLast { it.id == item.id }
                    if (index != -1) {
                        list.removeAt(index)
                    }

                    JsonLogger.logObjects("list", list.size)
                    // Of the three update paths, only this one recomputes isEmpty.
                    uiState.value = uiState.value.copy(
                        isEmpty = list.isEmpty(),
                        channelList = list,
                    )
                }
            }
        } catch (e: Exception) {
            ServiceUtils.tag(scope)
            JsonLogger.logVerbose("=======" + e.toString())
        } finally {
            // Runs after success, a non-success code and a caught exception alike, so the loading
            // indicator is always cleared.
            uiState.value = uiState.value.copy(isLoading = false)
        }
    }
}
