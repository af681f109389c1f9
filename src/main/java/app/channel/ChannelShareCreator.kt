/*
 * Requests a share link for the selected channel. On success it stores the returned message and
 * link in uiState and then asks the view model to show the share options. The id comes from
 * state.item, isPublic comes from uiState.item, and expire is passed as -1. A non-success code
 * goes to postResult. Any exception, such as a missing item, a null result or an absent message or
 * link, ends the call without notice.
 */
package app.channel

import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.results.ChannelResult
import app.channel2.ChannelRepository
import app.log.JsonLogger

class ChannelShareCreator(
    private val viewModel: ChannelListViewModel
) {
    suspend fun share() {
        try {
            val id = viewModel.state.value.item!!.id
            val isPublic = viewModel.uiState.value.item?.isPublic
            val request = ChannelRequest(
                isPublic = isPublic,
                id = id,
                expire = -1L)
            val result :BaseResult<*>? = ChannelRepository.createChannelShare(request)
            JsonLogger.logObjects("channelShareCreate", request, result)
            if(ResponseCode.fromCode(result!!.code) == ResponseCode.SUCCESS){
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    copyLinkText = (result.data as ChannelResult).message!!,
                    linkShow = (result.data as ChannelResult).link!!
                )
                viewModel.showShareOptions()
            }else{
                viewModel.postResult(result)
            }
        }catch (e: Exception){
            // failures are ignored
        }
    }
}
