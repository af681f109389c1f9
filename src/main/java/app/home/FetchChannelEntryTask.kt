/*
 * Loads the channel entry from ChannelRepository and, on a success code, stores its mapped form in
 * the home view model state. It logs the raw response, the stored value or any exception to
 * JsonLogger. Non-success responses leave state unchanged, and exceptions are caught and logged.
 */
package app.home

import analytics.AnalyticsTracker
import app.channel2.ChannelRepository
import app.channel2.ChannelEntryMapper
import com.cloud.sophon.android.models.results.ChannelEntry
import app.log.JsonLogger
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

class FetchChannelEntryTask(
    private val viewModel: HomeViewModel,
) {
    suspend fun invoke() {
        val jsonLogger = JsonLogger.instance
        try {
            val channelRequest = ChannelRequest()
            val channelEntry = ChannelRepository.getChannelEntry(channelRequest)
            jsonLogger.logObjects("channelEntry", channelEntry)
            if(ResponseCode.fromCode(channelEntry.code) == ResponseCode.SUCCESS){
                AnalyticsTracker.logEvent("home_group_entry_show", mapOf("content" to ""))
                // copy keeps every other state field and replaces only channelEntry. The cast
                // throws if data is not a ChannelEntry, landing in the catch with state untouched.
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    channelEntry = ChannelEntryMapper.toEntryBean((channelEntry.data as Any?) as ChannelEntry),
                )
                jsonLogger.logObjects("channelEntry", viewModel.mutableState.value.channelEntry)
            }
        }catch (e: Exception){
            jsonLogger.logObjects("channelEntry", e.toString())
        }
    }
}
