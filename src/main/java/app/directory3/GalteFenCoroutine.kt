/*
 * Creates a share link for the selected directory items through DirectoryRepository and delivers
 * the returned message according to the chosen ShareOperationItem. The request is built from
 * operationState's selection, expiration type and private flag. The loading flag is set before the
 * try block and cleared in finally, so it resets after success, an early return or an exception. A
 * non-success code stops the flow before any dialog closes or anything is recorded. On success the
 * share dialogs close, a MAIN_SHARE_COUNT record is saved when a user id is known, a share_success
 * event is logged and the operation bar is hidden.
 */
package app.directory3

import analytics.AnalyticsTracker
import app.download.ActivityRecordManager
import app.download.DirectoryRepository
import app.download.UserRepository
import app.download.UserStorageManager
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.share2.AppManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ShareOperationType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ActivityRecordType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.dto.ShareCreateResultDto
import com.cloud.sophon.android.models.requests.ActivityRecordRequest
import kotlinx.coroutines.CoroutineScope

/**
 * 目錄分享協程
 *
 * 負責將目錄分享到雲端並處理相關操作。
 *
 * 執行流程：
 * 1. 顯示 Loading 視圖
 * 2. 將選中的目錄項目轉換為分享請求 DTO
 * 3. 調用 DirectoryRepository 建立分享
 * 4. 如果回應狀態碼不是 SUCCESS，發布錯誤結果
 * 5. 如果有回應資料，根據匯出方式和操作類型處理分享訊息：
 *    - 以應用程式匯出：開啟對應應用程式分享訊息
 *    - COPY_LINK：顯示分享成功提示
 *    - MORE：開啟系統分享
 *    - 其他複製到剪貼簿的類型：顯示複製成功提示
 * 6. 關閉分享相關視圖
 * 7. 有用戶資料時儲存 MAIN_SHARE_COUNT 活動記錄
 * 8. 追蹤 "share_success" 分析事件並通知分享成功
 * 9. 異常時發布錯誤訊息；結束時隱藏 Loading 視圖
 *
 * @param viewModel ViewModel 實例，用於執行操作和更新狀態
 * @param item 分享操作項目，包含匯出方式和操作類型
 */
class GalteFenCoroutine(private val viewModel: DirectoryViewModel, private val item: ShareOperationItem) {
    /**
     * 執行目錄分享
     *
     * 注意事項：
     * - 操作失敗時會發布錯誤結果
     * - 如果用戶快取為空，不會儲存活動記錄
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // 開始分享，顯示 Loading 視圖
        viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = true)

        // Any Exception thrown in this block, including one from the repository call, has its
        // stack trace printed and is passed to postError with the tag "Share".
        try {
            // 取得選中的目錄項目並轉換為分享請求
            val galteFenRequest = with(DirectoryListViewItem) { viewModel.operationState.value.selectDirectoryItems.toGalteFenRequestDto(viewModel.operationState.value.currentExpirationType,
                viewModel.operationState.value.isSharePrivate) }

            // 將目錄分享到雲端
            val response = DirectoryRepository.createShare(galteFenRequest)
            ServiceUtils.logTagFor(scope)
            JsonLogger.logVerbose("ShareDirectory.galteFen response: $response")

            // 檢查分享是否成功
            if (ResponseCode.fromCode(response.code) != ResponseCode.SUCCESS) {
                // The whole response goes to postResult; the dialogs stay open and no record or
                // analytics event is produced.
                viewModel.postResult(response)
                return
            }

            // 取得分享回應資料
            val responseData = response.data as ShareCreateResultDto?
            if (responseData != null) {
                // 根據匯出方式和操作類型執行不同行為
                val exportMethod = item.pdfExportMethod
                val operationType = item.operationType

                // Branches are tried in order, so an app export method wins over any operation
                // type, and COPY_LINK and MORE are handled before the general clipboard check; if
                // no branch matches, only onShareResult runs.
                when {
                    // 以應用程式匯出：開啟對應應用程式並發送訊息
                    exportMethod.isApp() -> {
                        AppManager.openWithApp(exportMethod, responseData.message)
                    }

                    // 複製連結：顯示分享成功提示
                    operationType == ShareOperationType.COPY_LINK -> {
                        // Besides emitting the event, this branch opens the copy link dialog with
                        // the returned message as its text.
                        viewModel.eventChannel.emit(CopiedToClipboard(responseData.message))

                        viewModel.operationState.value = viewModel.operationState.value.copy(
                            isShowCopyLinkDialog = true,
                            copyLinkText = responseData.message
                        )
                    }

                    // 更多選項：開啟系統分享
                    operationType == ShareOperationType.MORE -> {
                        viewModel.eventChannel.emit(CopiedToClipboard(responseData.message))

                        // After the clipboard event is emitted, the message also goes to the
                        // system share sheet.
                        AppManager.shareText(responseData.message)
                    }

                    // 複製到剪貼簿：顯示複製成功提示
                    operationType.isCopiedToClipboard() -> {
                        viewModel.eventChannel.emit(CopiedToClipboard(responseData.message))

                        // This general branch confirms with a toast rather than a dialog.
                        viewModel.showToast(R.string.copy_successful)
                    }
                }

                // 處理分享結果
                viewModel.onShareResult(item, responseData.message)
            }

            // 分享完成：關閉分享相關視圖
            viewModel.operationState.value = viewModel.operationState.value.copy(
                isShowGalteFenDialog = false,
                isShareSelectExpirationDialog = false,
                isShowDirectoryOperationDialog = false
            )

            // 有用戶資料時儲存活動記錄
            val cachedUserDto = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
            // This point is reached even when the data was null, so that case still closes the
            // dialogs and counts the share. A record is written only when both the DTO and its
            // userId are non-null.
            if (cachedUserDto != null) {
                val userId = cachedUserDto.userId
                if (userId != null) {
                    // The record is stamped with the current time in epoch milliseconds.
                    val activityRecord = ActivityRecordRequest(
                        type = ActivityRecordType.MAIN_SHARE_COUNT,
                        userId = userId,
                        time = System.currentTimeMillis()
                    )
                    ActivityRecordManager.saveActivityRecord(activityRecord)
                }
            }

            // 追蹤分享成功事件
            AnalyticsTracker.logEvent(
                eventName = "share_success",
                parameters = mapOf("content" to "")
            )

            // 發送分享成功事件
            viewModel.hideOperationBar()
        } catch (e: Exception) {
            // 錯誤處理
            e.printStackTrace()
            viewModel.postError("Share", e)
        } finally {
            // 完成後隱藏 Loading 視圖
            viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false)
        }
    }
}
