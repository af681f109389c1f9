package app.channel.settings

import androidx.lifecycle.viewModelScope
import app.channel2.ChannelRepository
import app.json.JsonSerializer
import app.log.JsonLogger
import app.scope.ScopeUtils
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun fetchChannelInfoCoroutine(scope: CoroutineScope, request: ChannelRequest,
                                      viewModel: ChannelSettingsViewModel) {
    try {
        ScopeUtils.describe(scope)
        JsonLogger.logVerbose("======${JsonSerializer(1).serialize(request)}")
        val result = ChannelRepository.instance.fetchChannelInfo(request)
        when (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            true -> {
                // A null data here throws, landing in the catch below, which only logs and shows
                // no message.
                if(result.data!!.channel != null){
                    val temp = ChannelListViewItem.toListViewItem(result.data!!.channel!!)
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(channelListViewItem = temp)
                    viewModel.channelItem = temp
                    // isSharePrivate is true unless isPublic equals 1. For example, 0, null or a
                    // missing channelItem all count as private.
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isSharePrivate =
                    !viewModel.channelItem?.isPublic.equals(1))
                    // Members load only after channelItem is set, in viewModelScope, so that load
                    // is not tied to the scope passed in.
                    viewModel.viewModelScope.launch {
                        ChannelMembersLoadCoroutine(this, viewModel)
                    }
                }
                else{
                    viewModel.showMessage(result.msg)
                }
            }

            false -> {
                viewModel.showMessage(result.msg)
            }
        }
    } catch (e : Exception) {
        ScopeUtils.describe(scope)
        JsonLogger.logVerbose("======${e}")
    }
}
