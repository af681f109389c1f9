/*
 * Loads the home screen's data into the view model's mutable UI state in sequence: channels first,
 * then recommendations mapped to short-drama items. A list is written only when its response code
 * maps to SUCCESS, and any exception ends the whole load silently.
 */
package app.channel.events

import app.channel2.ShortDramaMapper
import app.download.ChannelRecommendFetcher
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode

internal class HomeLoadJob(
    private val viewModel: HomeViewModel,
) {
    suspend fun load() {
        val uiState = viewModel.mutableUiState
        try {
            val result = ChannelRecommendFetcher.fetchChannels()
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                val channels = result.data?.list?.map { info ->
                    ChannelListViewItem.fromChannelInfo(info)
                }
                // copy keeps the other fields; a null list throws here, so recommendations are
                // then never fetched.
                uiState.value = uiState.value.copy(channels = channels!!)
            }
            val recommendResult = ChannelRecommendFetcher.fetchRecommendations()
            if (ResponseCode.fromCode(recommendResult.code) == ResponseCode.SUCCESS) {
                val drama = recommendResult.data?.list?.map { item ->
                    ShortDramaMapper.toViewItem(item)
                }
                uiState.value = uiState.value.copy(shortDramas = drama!!)
            }
        } catch (e: Exception) {
            // any failure stops the load and is ignored
        }
    }
}
