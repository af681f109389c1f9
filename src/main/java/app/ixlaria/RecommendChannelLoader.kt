/*
 * Fetches recommended channels, logs the raw response, and on a success code maps each channel
 * into a list item stored in the view model's list state. Any exception is swallowed, so the
 * previous channels stay as they were.
 */
package app.ixlaria

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.ChannelResult
import app.log.JsonLogger
import app.download.ChannelRecommendFetcher

/** 推荐频道加载器 */
class RecommendChannelLoader(private val viewModel: ReceiveShareViewModel) {
  suspend operator fun invoke() {
    try {
      val result = ChannelRecommendFetcher.fetchChannels()
      JsonLogger.instance.logObjects("getCdRecommendChannelList", result)

      // Non-success codes leave the list state untouched and surface no error.
      if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
        val data = result.data as ChannelResult?
        val list = data?.list
        val channelList =
          if (data != null && list != null) list.map { ChannelListViewItem.fromChannelInfo(it) } else null
        viewModel.updateListState { it.copy(channels = channelList!!) }
      }
    } catch (_: Exception) {

    }
  }
}
