/*
 * Fetches a channel's details from ChannelRepository. On a success code with a channel present, it
 * converts the channel to a list item, stores it in both the UI state and channelItem, sets the
 * private-share flag, then starts loading members. A non-success code, a missing channel or a
 * thrown exception each end with a message posted through postMessage.
 */
package app.channel.settings

import androidx.lifecycle.viewModelScope
import app.channel2.ChannelRepository
import app.json.JsonSerializer
import app.log.JsonLogger
import app.lifecycle2.ServiceUtils
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun fetchChannelInfoCoroutine(scope: CoroutineScope, request: ChannelRequest,
                                      viewModel: ChannelSettingsViewModel) {
    try {
        ServiceUtils.logTagFor(scope)
        JsonLogger.logVerbose("======${JsonSerializer(1).toJson(request)}")
        val result = ChannelRepository.instance.fetchChannelInfo(request)
        when (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            true -> {
                // A null data here throws, landing in the catch below, which logs and posts a
                // message.
                if(result.data!!.channel != null){
                    val temp = ChannelListViewItem.toListViewItem(result.data!!.channel!!)
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(channelListViewItem = temp)
                    viewModel.channelItem = temp
                    // Any isPublic other than 1 counts as private: 0 gives isSharePrivate true,
                    // and 1 gives false.
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isSharePrivate =
                    viewModel.channelItem?.isPublic != 1)
                    // Members load in the view model's own scope, not the caller's, so cancelling
                    // the caller's scope does not stop that load.
                    viewModel.viewModelScope.launch {
                        ChannelMembersLoadCoroutine(viewModel)(this)
                    }
                }
                else{
                    viewModel.postMessage(result.msg)
                }
            }

            false -> {
                viewModel.postMessage(result.msg)
            }
        }
    } catch (e : Exception) {
        ServiceUtils.logTagFor(scope)
        JsonLogger.logVerbose("======${e}")
        viewModel.postMessage(e.toString())
    }
}
