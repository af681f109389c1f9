/*
 * Asks the channel repository to create a share for the current channel. On success it stores the
 * returned message and link in the settings UI state and then reloads share options; any other
 * response code is handed to postResult.
 */
package app.channel.settings

import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import app.channel2.ChannelRepository
import app.log.JsonLogger

class ChannelShareCreateCoroutine(val viewModel: ChannelSettingsViewModel) {

    private var request: ChannelRequest? = null

    suspend operator fun invoke() {
        try {
            request = ChannelRequest(
                id = viewModel.uiState.value.channelListViewItem!!.id,
                isPublic = viewModel.mutableUiState.value.channelListViewItem?.isPublic,
                expire = -1L
            )

            val result = ChannelRepository.instance.createChannelShare(request!!)
            JsonLogger.instance.logObjects("channelShareCreate", request, result)

            when (ResponseCode.fromCode(result.code)) {
                ResponseCode.SUCCESS -> {
                    val data = result.data

                    // Message and link must both be present; a missing one throws, leaving
                    // copyLinkText and linkShow unchanged.
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                        copyLinkText = data!!.message!!,
                        linkShow = data.link!!,
                    )

                    // Called only after the new link is in state, and skipped when creation fails.
                    viewModel.loadShareOptions()
                }

                else -> viewModel.postResult(result)
            }
        } catch (e: Exception) {
            // Failures while creating the share link are ignored.
        }

        return
    }
}
