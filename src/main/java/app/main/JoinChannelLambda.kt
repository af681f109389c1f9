/*
 * Loads the share config, details and directory for the channel id held in UI state, then decides
 * how joining goes on. The three repository calls run in order, and each one is reached only if
 * the earlier ones returned success. Results go into _uiState through copy, so each later read
 * sees the earlier writes. A member of the channel only triggers an emit, and only on the H5 path.
 * Otherwise the flow either calls joinChannel (H5) or sets isJoinChannelDialog.
 */
package app.main

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import com.cloud.sophon.android.models.results.ChannelResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun joinChannelLambda(viewModel: MainViewModel) {
    try {
        val channelId =viewModel._uiState.value.channelId
        val resultRequest=ChannelRequest(
            channelId=channelId
        )
        val request = resultRequest;
        val response = ChannelRepository.getChannelShareConfig(request)
        JsonLogger.logObjects("MainActivity1", request, response)

        // Only this failure is passed to postResult; the later non-success codes return without
        // telling the view model.
        if (ResponseCode.fromCode(response.code) != ResponseCode.SUCCESS) {
             viewModel.postResult(response)
            return
        }

        val channelResponse = ChannelRepository.fetchChannelInfo(request)
        JsonLogger.logObjects("MainActivity2", channelResponse)

        if (ResponseCode.fromCode(channelResponse.code) != ResponseCode.SUCCESS) return

        // If data is not a ChannelResult, the cast throws and control goes to the Exception catch
        // below.
        val channelResult = channelResponse.data as ChannelResult
        val channel = channelResult.channel ?: return

        // The file list is emptied along with the new channel info, so files from an earlier state
        // are not shown with it.
        viewModel._uiState.value = viewModel._uiState.value.copy(
            channelInfo = ChannelListViewItem.toListViewItem(channel),
            channelFileList = emptyList<Any>(),
        )

        // Membership is read from the share-config response, not channelResponse; because of ==
        // true, a null value counts as false.
        if((response.data as ChannelResult).isInChannel ==true){
            if( viewModel._uiState.value.isH5){
                // The emit runs in a new IO-scoped coroutine, so this function returns without
                // waiting and that coroutine is not cancelled with the caller.
                CoroutineScope(Dispatchers.IO).launch {
                    emitShowLambda(viewModel)
                }
            }
            return
        }
        // Reached only when the user is not already in the channel; the directory is not loaded on
        // this path.
        if((response.data as ChannelResult).requiresPassword == true){
            if( viewModel._uiState.value.isH5){
                viewModel.joinChannel()
            }else{
                viewModel._uiState.value = viewModel._uiState.value.copy(
                    isJoinChannelDialog = true,
                )
            }
            JsonLogger.logObjects("isJoinChannelDialog", viewModel._uiState.value.isJoinChannelDialog)
            return
        }

        val directoryResponse = ChannelRepository.loadChannelDirectory(request)
        JsonLogger.logObjects("MainActivity3", request, directoryResponse)
        if (ResponseCode.fromCode(directoryResponse.code) != ResponseCode.SUCCESS) return
        // Directory channel info replaces the info from fetchChannelInfo only when it is present.
        if (directoryResponse.data?.channelInfo != null) {
            viewModel._uiState.value = viewModel._uiState.value.copy(
                channelInfo = ChannelListViewItem.toListViewItem(directoryResponse.data!!.channelInfo!!)
            )
        }
        // If data is null, !! throws and the generic catch below handles it.
        val files = directoryResponse.data!!.list.map {
            DirectoryListViewItem.fromDirectoryItemDto(it)
        }

        // At most three files are kept: with 5 files, indexes 0 to 2 are kept; with 2, the list is
        // stored as is.
        if (files.size > 3) {
            viewModel._uiState.value = viewModel._uiState.value.copy(
                channelFileList = files.subList(0, 3)
            )
        } else {
            viewModel._uiState.value = viewModel._uiState.value.copy(channelFileList = files)
        }
        // This is the same H5-or-dialog choice as the password branch, made after the directory is
        // loaded.
        if( viewModel._uiState.value.isH5){
            viewModel.joinChannel()
        }else{
            viewModel._uiState.value = viewModel._uiState.value.copy(
                isJoinChannelDialog = true,
            )
        }

        JsonLogger.logObjects("isJoinChannelDialog", viewModel._uiState.value.isJoinChannelDialog)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of being reported as a
        // channelJoin error.
        throw e
    } catch (e: Exception) {
        // Every failure, including casts and network errors, is logged and shown, and the state is
        // left as far as it got.
        JsonLogger.logObjects("channelJoin", e)
        viewModel.postError("channelJoin", e)
    }
}
