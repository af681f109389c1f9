/*
 * Fetches the latest details for one channel and, when the response holds a channel and a success
 * code, puts the converted item into the view model's detail state, reloads the directory listing
 * and stores the item in BrineVanListChannelActivity's static channelListItem. A null channel or
 * any other code leaves all state unchanged. Any exception from the fetch or the updates is caught
 * and logged, so it never reaches the caller's coroutine.
 */
package app.channel.detail

import app.channel2.ChannelRepository
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.results.ChannelResult
import kotlinx.coroutines.CoroutineScope

class LoadChannelInfoLambda(
  val channelItem: ChannelListViewItem,
  private val viewModel: DirectoryViewModel,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    try {
      val response =
        ChannelRepository.instance.fetchChannelInfo(
          ChannelRequest(
            channelId = channelItem.id
          )
        )
      // The nullable cast means a null data also falls through here; passing this check is what
      // makes the later double-bang unwraps hold.
      if ((response.data as ChannelResult?)?.channel != null) {
        JsonLogger.instance.logObjects(response, channelItem)
        // Only SUCCESS acts; every other code is ignored without posting an error.
        when (ResponseCode.fromCode(response.code)) {
          ResponseCode.SUCCESS -> {
            // channelInfo is replaced first, so the listing goes to the channel just loaded.
            viewModel.updateDetailState {
              copy(
                channelInfo =
                  ChannelListViewItem.toListViewItem((response.data as ChannelResult?)!!.channel!!)
              )
            }
            viewModel.refreshChannelDirectory()

            // The channel is converted a second time from the same response to set the static
            // field.
            BrineVanListChannelActivity.channelListItem =
              ChannelListViewItem.toListViewItem((response.data as ChannelResult?)!!.channel!!)
          }
          else -> {}
        }
      }
    } catch (ex: Exception) {
      ServiceUtils.logTagFor(scope)
      JsonLogger.logVerbose("=======" + "$ex")
    }
  }
}
