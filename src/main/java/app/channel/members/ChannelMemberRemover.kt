/*
 * Removes the selected members from the channel, then emits a refresh event and reloads on
 * success, or posts the response back to the view model otherwise.
 */
package app.channel.members

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelMemberRemover(
    private val viewModel: ChannelMembersViewModel,
) {
    suspend fun remove() {
        try {
            val selectedMemberIds = viewModel.state.value.selectMembersItems.map { it.id }
            // A null channelInfo throws here and the exception is swallowed below, so no request
            // is sent and the dialog stays open.
            val channelId = viewModel.state.value.channelInfo!!.id
            val request = ChannelRequest(
                id = channelId,
                userIds = selectedMemberIds
            )
            // The delete dialog is closed before the network call, so it closes even when the
            // removal fails or throws.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(
                isShowDeleteAccountDialog = false
            )
            val response = ChannelRepository.removeChannelMembers(request)
            JsonLogger.logObjects("channelMembersRemove", request, response)
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                // The refresh event is emitted in its own Main-dispatcher coroutine, so reload()
                // runs without waiting for it.
                CoroutineScope(Dispatchers.Main).launch {
                    MembersEventEmitter(viewModel).emit()
                }
                viewModel.reload()
            } else {
                viewModel.postResult(response)
            }
        } catch (e: Exception) {
            // exceptions during removal are ignored
        }
    }
}
