/*
 * Fetches one page of the recent channel list and merges it into the view model's uiState. The
 * page number comes from state.pageIndex, and each page holds up to 10 items. A non-success code
 * is handed to postResult. Otherwise the mapped channels replace the list on page 1 or are
 * appended to it on later pages. Exceptions are only logged, and the finally block clears both
 * loading flags whatever the outcome.
 */
package app.channel

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.RecentListRequest
import com.cloud.sophon.android.models.results.ChannelResult
import app.channel2.ChannelRepository
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.CoroutineScope

class ChannelListLoader(
    private val viewModel: ChannelListViewModel
) {
    suspend fun load(scope : CoroutineScope) {
        try{
            val request = RecentListRequest(
                page = viewModel.state.value.pageIndex,
                pageSize = 10
            )
            val result: BaseResult<*>? = ChannelRepository.getChannelList(request)
            JsonLogger.logObjects("channelList", request, result)
            // A null result throws here and falls through to the catch block, so uiState keeps its
            // previous list and only the loading flags change.
            if (ResponseCode.fromCode(result!!.code) != ResponseCode.SUCCESS) {
                viewModel.postResult(result)
                return
            }
            val data = result.data as ChannelResult
            val newChannels = data.channels!!.map { ChannelListViewItem.toListViewItem(it) }
            val isFirstPage = viewModel.uiState.value.channels.isEmpty()
            val currentIndex = viewModel.state.value.pageIndex
            val pagination = data.pagePagination!!
            // The total is converted to Int before the comparison. A total of 0 marks the list
            // empty, and any nonzero total clears isEmpty even if this page brought no channels.
            val isEmptyList = pagination.total.toInt() == 0
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoading = false,
                isEmpty = isEmptyList,
                total = pagination.total,
                errorType = ScreenErrorType.NONE,
                channelList =
                    if (currentIndex == 1) {
                        // Page 1 replaces the list, so a reload drops earlier pages; for example,
                        // pageIndex 3 appends its up to 10 items after the ones already shown.
                        newChannels
                    } else {
                        viewModel.uiState.value.channelList.toMutableList().apply {
                            addAll(newChannels)
                        }
                    }
            )
        }catch (e: Exception){
            // The tag lookup uses the given scope, and the exception text goes to logVerbose with
            // a run of equals signs in front.
            scope.run { ServiceUtils.logTagFor(this) }.apply { JsonLogger.logVerbose("=======$e") }
        }finally {
            // Runs after success, the early return and a caught failure alike, so neither loading
            // flag stays set after this call.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false, isLoadingMore = false)
        }
    }
}
