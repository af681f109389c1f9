/*
 * Loads the current channel's members and stores them in the settings view model's UI state as
 * view items. It reads the channel id from uiState, asks the channel repository for members and
 * logs the request and response together. On success it replaces memberItems; any other response
 * code goes to the view model's postResult.
 */
package app.channel.settings

import com.cloud.sophon.android.android.activities.channel.bean.ChannelMemberViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.RecentListRequest
import app.channel2.ChannelRepository
import app.log.JsonLogger
import app.lifecycle2.ServiceUtils
import app.log.JsonSerializer
import kotlinx.coroutines.CoroutineScope

class ChannelMembersLoadCoroutine(val viewModel: ChannelSettingsViewModel) {

    private var request: RecentListRequest? = null

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The non-null assertion throws if no channel item is set yet, and the catch below
            // then ends the load with no state change.
            val id = viewModel.uiState.value.channelListViewItem!!.id
            request = RecentListRequest(1, 5, id)

            val result = ChannelRepository.instance.getChannelMembers(request!!)
            // Runs after the repository call returns, before any logging or state update.
            ServiceUtils.ensureActive(scope)
            JsonLogger.logVerbose(
                JsonSerializer(1).toJson(request) + "===setMembersList====" + JsonSerializer(1).toJson(result)
            )

            when (ResponseCode.fromCode(result.code)) {
                ResponseCode.SUCCESS -> {
                    // Both data and members must be present; if either is null, the exception is
                    // caught and memberItems keeps its old value.
                    val members = result.data!!.members!!

                    val membersList = members.map { ChannelMemberViewItem.toMemberViewItem(it) }.toMutableList()

                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                        memberItems = membersList
                    )
                }

                else -> viewModel.postResult(result)
            }
        } catch (e: Exception) {
            // Failures while loading the member list are ignored.
        }
    }
}
