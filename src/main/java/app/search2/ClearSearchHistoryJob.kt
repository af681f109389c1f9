/*
 * Asks the channel repository to clear the search history, logs the result, and reports the
 * outcome through the view model. The cached history is emptied only when the response code maps
 * to success.
 */
package app.search2

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.SearchHistoryClearRequest

class ClearSearchHistoryJob(private val viewModel: SearchViewModel) {
    suspend fun run() {
        try {
            val request = SearchHistoryClearRequest()
            val result = ChannelRepository.instance.clearSearchHistory(request)
            JsonLogger.instance.logObjects("channelSearchHistoryDelete", result)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                viewModel.showMessage("Clear Success")
                viewModel.updateSearchState { copy(searchHistory = emptyList()) }
            } else {
                viewModel.showMessage(result.msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.showMessage("Clear Failed")
        } finally {
            // This runs after success, failure or an exception, so isLoading always ends false.
            // This job never sets it true itself.
            viewModel.updateSearchState { copy(isLoading = false) }
        }
    }


}
