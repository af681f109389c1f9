/*
 * Sends a join request for one channel list item and reports the outcome through the view model.
 * On a success code it marks the item as joined, shows a toast and emits a detail event. On any
 * other code it shows the server's message.
 */
package app.directory3

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.enums.ToastIconType
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import app.channel2.ChannelRepository
import analytics.AnalyticsTracker
import app.log.JsonLogger
import app.nav.base.CommonUtils
import app.context.AppContextHolder

/**
 * ChannelJoinLambda
 * 加入频道: 发送加入请求, 成功时提示并更新频道项; 首次加入时记录 "channelOne" 并更新 uiState.
 * 失败时提示服务端返回的消息.
 */
class ChannelJoinLambda(
    private val item: ChannelListViewItem,
    private val viewModel: DirectoryViewModel
) {
    suspend fun join() {
        val result: BaseResult<*>
        // Any exception from the request or from the code lookup returns at once, so a failed call
        // shows nothing and logs no analytics event.
        val isSuccess = try {
            val request = ChannelRequest(channelId = item.id)
            result = ChannelRepository.joinGroup(request)
            JsonLogger.d("channelJoin", result)

            ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS

        } catch (e: Exception) {
            return
        }
        // Exceptions thrown by the toast, the state update or the emit are swallowed here, but the
        // server request has already completed by this point.
        try {
            if (isSuccess) {
                AnalyticsTracker.logClipboardJoinSuccess()

                // The "channelOne" preference is written on the first successful join, so the
                // one-time dialog flag is raised only while that key is absent.
                if (!CommonUtils.hasPreference(AppContextHolder.getContext(), "channelOne")) {
                    CommonUtils.saveObject(AppContextHolder.getContext(), "1", "channelOne")
                    viewModel.operationState.value = viewModel.operationState.value.copy(isShowChannelJoinOneDialog = true)
                }
                viewModel.showToast(R.string.Successfully_joined, ToastIconType.SUCCESS)
                // The item is flagged before the event is emitted, so whoever receives
                // ChannelJoinDetail sees it as already joined.
                item.isInChannel = true
                viewModel.eventChannel.emit(ChannelJoinDetail(item))

            } else {
                AnalyticsTracker.logClipboardJoinFail()
                viewModel.showMessage(result.msg)
            }
        } catch (e: Exception) {
            // 忽略异常
        }
    }
}
