/*
 * Submits a share report for the current channel. It marks the UI state as loading and builds a
 * request from the selected report reasons and the channel id. It sends the request through the
 * repository and logs the request and response. It then posts a success string, the failed
 * response or the error to the view model.
 */
package app.channel.settings

import app.channel2.ChannelRepository
import app.log.JsonLogger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.GalteFenReportRequestDto
import com.cloud.sophon.android.models.requests.dto.GalteFenReportRequestItemDto

class SubmitReportCoroutine(
    private val viewModel: ChannelSettingsViewModel
) {
    private lateinit var reportRequest : GalteFenReportRequestDto
    suspend operator fun invoke() {
        // Loading is set before the try, so the reset in finally always follows it.
        viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(isLoading = true)

        try {
            // Only selected reasons are kept, in list order. For example, three reasons with the
            // first and third selected give those two types, and none selected gives an empty
            // list.
            val reportLanguages = viewModel.mutableUiState.value.shareReportReasonList
                .filter { it.isSelected }
                .map { it.type }

            // This is null when the UI state has no channel item, and the null id is still sent.
            val channelId = viewModel.mutableUiState.value.channelListViewItem?.id
            reportRequest = GalteFenReportRequestDto(
                "",
                mutableListOf<GalteFenReportRequestItemDto>(),
                reportLanguages,
                channelId
            )

            val response = ChannelRepository.instance.reportShare(reportRequest.toShareReportRequest())

            JsonLogger.instance.logObjects("channelReports", reportRequest.toShareReportRequest(), response)

            // Any code that does not map to SUCCESS passes the whole response to postResult.
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                viewModel.postValue(R.string.report_successful)
            } else {
                viewModel.postResult(response)
            }

        } catch (exception: Exception) {
            exception.printStackTrace()
            viewModel.postError("Report", exception)
        } finally {
            // Runs after success, an error result or an exception, and also closes the report
            // dialog.
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                isLoading = false,
                isShowShareReportDialog = false
            )
        }
    }
}
