/*
 * Reads the current user's storage use, then checks two share records keyed by key, and may ask
 * the view model to open up to two promotion dialogs in one call. A browsing-history hit opens the
 * browser dialog only while storage used is null or zero. A positive saved-share count opens the
 * save dialog and then deletes that record with the same request. The two checks are independent,
 * and any exception goes to postError instead of propagating.
 */
package app.main

import app.download.ActivityRecordManager
import app.download.BrowserManager
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.models.enums.PromotionActivityType
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ActivityRecordType
import com.cloud.sophon.android.models.requests.ActivityRecordRequest
import com.cloud.sophon.android.models.requests.BrowserSearchHistoryRequest

// 检查分享浏览记录与保存记录，满足条件时展示推广弹窗
class RecordShareCountLambda(
    private val viewModel: MainViewModel,
    private val key: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        try {
            val entity = UserRepository.currentUser
            val storageUsed = UserDto.fromEntity(entity, UserStorageManager.cachedEntity)?.storageUsed

            // 分享浏览记录检查
            val browserReq = BrowserSearchHistoryRequest(userId = key)
            val browserRecord = BrowserManager.searchBrowserHistory(browserReq)
            // Example: storageUsed 0 with one history entry opens the dialog, while storageUsed 5
            // never does, whatever the history holds.
            if ((storageUsed == null || storageUsed == 0L) && browserRecord.isNotEmpty()) {
                viewModel.openPromotionActivity(PromotionActivityType.BROWSER_SHOW_ENJOY_DIALOG)
            }

            // 分享保存记录检查
            val saveReq = ActivityRecordRequest(
                type = ActivityRecordType.SAVE_SHARE_FILE_COUNT,
                userId = key,
                time = System.currentTimeMillis()
            )
            val saveRecord = ActivityRecordManager.getActivityRecord(saveReq)
            if (saveRecord.count > 0) {
                viewModel.openPromotionActivity(PromotionActivityType.SAVE_SHARE_FILE_SHOW_ENJOY_DIALOG)
                ActivityRecordManager.deleteActivityRecord(saveReq)
            }
        } catch (e: Exception) {
            // When e.message is null, toString yields the text "null".
            viewModel.postError(e.message.toString(), e)
        }
    }
}
