/*
 * Joins the held channel through ChannelRepository and reports the outcome through the view model.
 * A success code logs analytics, shows a success toast, raises the join dialog until a stored flag
 * exists, marks the item as joined and emits a ChannelJoinDetail event. Any other code logs a
 * failure and shows the server message. Exceptions from the request or from handling the response
 * end the call with nothing shown to the user.
 */
package app.directory3

import analytics.AnalyticsTracker
import app.channel2.ChannelRepository
import app.context.AppContextHolder
import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.enums.ToastIconType
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

class ChannelJoinAction(
    private val item: ChannelListViewItem,
    private val viewModel: DirectoryViewModel
) {
    suspend operator fun invoke() {
        try {
            val response: BaseResult<*> = ChannelRepository.joinGroup(
                ChannelRequest(channelId = item.id)
            )
            try {
                if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                    AnalyticsTracker.logClipboardJoinSuccess()
                    viewModel.showToast(R.string.Successfully_joined, ToastIconType.SUCCESS)
                    val oldOneVal: String = MyApplication.defaultText
                    // The channel-one dialog is shown only until the "channelOne" flag is stored
                    if (!CommonUtils.hasPreference(AppContextHolder.getContext(), "channelOne")) {
                        viewModel.operationState.value = viewModel.operationState.value.copy(
                            isShowChannelJoinOneDialog = true
                        )
                        // Storing the flag right after raising the dialog keeps later successful
                        // joins from showing it again.
                        CommonUtils.saveObject(AppContextHolder.getContext(), "1", "channelOne")
                    }

                    // The item is marked joined before the event is emitted, so collectors of
                    // ChannelJoinDetail see isInChannel as true.
                    item.isInChannel = true
                    viewModel.eventChannel.emit(ChannelJoinDetail(item))
                } else {
                    AnalyticsTracker.logClipboardJoinFail()
                    viewModel.showMessage(response.msg)
                }
            } catch (e: Exception) {
                // Failures while handling the response are ignored
            }
        } catch (e: Exception) {
            return
        }
    }
}
