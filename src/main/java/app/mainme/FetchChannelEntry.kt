/*
 * Loads the channel entry, stores its mapped form in the view model's UI state, and swaps in the
 * channel bottom menu when the entry reports it is open. Any non-success code returns before
 * analytics or state change, and any exception is caught and ignored, leaving state as it was.
 */
package app.mainme

import analytics.AnalyticsTracker
import app.channel2.ChannelEntryMapper
import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.enums.MainMeMenuType
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.ChannelEntry
import com.cloud.sophon.android.models.requests.ChannelRequest

suspend fun fetchChannelEntry(viewModel: MainMeViewModel) {
    try {
        val result = ChannelRepository.instance.getChannelEntry(ChannelRequest())
        // Logged before the code check, so failed responses are logged too.
        JsonLogger.instance.logObjects("channelEntry", result)
        if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) return
        AnalyticsTracker.logEvent("profile_group_entry_show", mapOf("content" to ""))

        // The casts assume a success result carries a ChannelEntry payload; a mismatch throws and
        // is caught below with state unchanged.
        val data = (result as BaseResult<*>).data as ChannelEntry
        viewModel._uiState.value = viewModel._uiState.value.copy(
            channelEntry = ChannelEntryMapper.toEntryBean(data)
        )

        // 是否开启入口
        val isOpenEntry = viewModel._uiState.value.channelEntry?.isOpenEntry ?: false
        // A null entry or flag counts as closed, so the bottom menu keeps whatever items it
        // already had.
        if (isOpenEntry) {
            val updatedMenuItems = MainMeMenuType.getDefaultChannelMenuItems()
            viewModel._uiState.value = viewModel._uiState.value.copy(
                bottomMenuItems = updatedMenuItems
            )
        }
    } catch (e: Exception) {
    }
}
