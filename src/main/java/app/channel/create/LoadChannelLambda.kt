/*
 * Fetches one channel's details by the id of a list item and stores the converted channel in the
 * given ChannelEditViewModel's state. It runs as a suspend call from that view model's
 * loadChannelList. Any exception is only logged, which leaves the state unchanged.
 */
package app.channel.create

import app.channel2.ChannelRepository
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlinx.coroutines.CoroutineScope

class LoadChannelLambda(private val item: ChannelListViewItem, private val viewModel: ChannelEditViewModel) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            // 网络请求
            val deferredResponse = ChannelRepository.instance.fetchChannelInfo(
                ChannelRequest(
                    channelId = item.id
                )
            )
            deferredResponse.let {
                // A response without a channel is skipped entirely. A response with a channel is
                // logged, but only a SUCCESS code updates the state.
                if (it.data?.channel != null) {
                    JsonLogger.instance.logObjects(it, item)
                    if (ResponseCode.fromCode(it.code) == ResponseCode.SUCCESS) {
                        viewModel._uiState.value = viewModel._uiState.value.copy(
                            channelListViewItem = ChannelListViewItem.toListViewItem(it.data?.channel!!)
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // 处理异常
            ServiceUtils.logTagFor(coroutineScope)
            JsonLogger.logVerbose("=======$e")
        }
    }
}
