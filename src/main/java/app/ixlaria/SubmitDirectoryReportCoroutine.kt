/*
 * Submits a share report built from the selected reasons and directory items, with isLoading set
 * to true during the request. On success it shows a confirmation and finishes every activity
 * recorded in ActivityStack. A failed response code or a thrown exception goes to the view model's
 * error handlers.
 */
package app.ixlaria

import androidx.lifecycle.viewModelScope
import app.common.ActivityStack
import app.download.ShareRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.GalteFenReportRequestDto
import kotlinx.coroutines.launch

/**
 * 提交举报
 */
suspend fun ReceiveShareViewModel.submitDirectoryReport() {
    // Although this function is suspend, it returns as soon as the coroutine is launched. The
    // report then runs in viewModelScope, independent of the caller.
    viewModelScope.launch {
        mutableState.value = mutableState.value.copy(
            isLoading = true
        )
        try {
            // Only reasons marked as selected are sent, as their type values. If none are
            // selected, the list is empty.
            val reasons = mutableState.value
                .shareReportReasonList
                .filter { it.isSelected }
                .map { it.type }
            val directoryItems = DirectoryListViewItem.toGalteFenReportRequestItemDtoList(
                mutableState.value.selectDirectoryItems
            )
            val reportItem =
                GalteFenReportRequestDto(mutableState.value.selectShareId, directoryItems, reasons)
            val response = ShareRepository.reportShare(reportItem)
            // Any code that does not map to SUCCESS sends the whole response to handleErrorResult.
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                showMessage(
                    R.string.report_successful
                )
                // 关闭所有已记录的页面并清空记录
                val activities = ActivityStack.activities
                for (activity in activities) {
                    activity.finish()
                }
                // The record is cleared after the loop, so the activities finished here are not
                // finished again by a later report.
                activities.clear()
            } else {
                handleErrorResult(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            handleException("Report", e)
        } finally {
            // Runs whether the request succeeded, failed or threw, so the loading state never
            // stays on.
            mutableState.value = mutableState.value.copy(
                isLoading = false
            )
        }
    }
}
