/*
 * Sends a share report for the current channel, built from the reasons the user selected. It shows
 * a success message or hands a failure code to the result handler, and exceptions go to the error
 * handler. The loading flag covers the whole call, and finally clears it and closes the report
 * dialog.
 */
package app.channel.detail

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.GalteFenReportRequestDto
import com.cloud.sophon.android.models.requests.dto.GalteFenReportRequestItemDto
import app.channel2.ChannelRepository
import app.log.JsonLogger

internal class SubmitReportAction(private val viewModel: DirectoryViewModel) {
    suspend fun run() {
        viewModel.updateDetailState { copy(isLoading = true) }
        try {
            // Only selected reasons go in, as their type values, so the list is empty when none
            // are selected. The channel id is null if channelInfo is unset.
            val request = GalteFenReportRequestDto(
                "",
                ArrayList<GalteFenReportRequestItemDto>(),
                viewModel.uiState.value.shareReportReasonList
                    .filter { it.isSelected }
                    .map { it.type },
                viewModel.uiState.value.channelInfo?.id
            )
            val result = ChannelRepository.getInstance().reportShare(request.toShareReportRequest())
            // toShareReportRequest is called again here, so the logged object is a separate
            // conversion from the one that was sent.
            JsonLogger.getInstance().logObjects("channelReports", request.toShareReportRequest(), result)
            if (ResponseCode.fromCode(result.code) === ResponseCode.SUCCESS) {
                viewModel.showMessage(R.string.report_successful)
            } else viewModel.postResult(result)
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError("Report", e)
        } finally {
            viewModel.updateDetailState { copy(isLoading = false, isShowShareReportDialog = false) }
        }
    }
}
