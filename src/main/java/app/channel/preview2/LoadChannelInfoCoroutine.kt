/*
 * Fetches the channel's details by id and stores them as the preview state's channelListViewItem.
 * The delete coroutine reads that field with !!, so if a delete runs before this succeeds, it ends
 * in its logged exception.
 */
package app.channel.preview2

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.enums.ResponseCode
import app.channel2.ChannelRepository
import app.log.JsonLogger
import android.util.Log

/**
 * [B] 频道预览
 * [E] 加载频道信息协程
 */
class LoadChannelInfoCoroutine(
    private val channelId: String,
    private val viewModel: PreviewViewModel
) {

    /**
     * All failures, including a null data hitting the !!, are logged and otherwise ignored.
     */
    suspend fun run() {
        try {
            val request = ChannelRequest(id = channelId)
            val response = ChannelRepository.fetchChannelInfo(request)
            JsonLogger.instance.logObject(response)
            // Both a SUCCESS code and a non-null channel are needed; otherwise the state is left
            // untouched.
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS && response.data!!.channel != null) {
                // copy keeps every other field of the current state.
                viewModel.previewState.value = viewModel.previewState.value.copy(
                    channelListViewItem = ChannelListViewItem.toListViewItem(response.data!!.channel!!)
                )
            }
        } catch (e: Exception) {
            Log.e("LoadChannelInfoCoroutine", "Failed to load channel info for $channelId", e)
        }
    }
}
