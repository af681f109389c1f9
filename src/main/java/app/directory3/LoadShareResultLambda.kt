/*
 * Applies a loaded share result to the DirectoryViewModel state. It first records the share id,
 * the converted share info and whether a password dialog is needed, and logs two analytics events.
 * It then either stores the share password or maps the share listing into preview items. Any
 * exception goes to postError.
 */
package app.directory3

import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.models.results.dto.ShareResultAllDto

// Загрузка результата расшаренной ссылки
class LoadShareResultLambda(
    val shareResult: ShareResultAllDto,
    val owner: DirectoryViewModel
) {
    operator fun invoke() {
        val viewModel = owner
        val result = shareResult
        try {
            // Извлекаем пользователя и требования к паролю
            val sharedUser = result.shareUser
            // This flag sets the password-dialog state and also picks which branch runs below.
            val isRequired = sharedUser.requiresPassword
            val info = ShareInfoViewItem.fromReceiveShareInfoDto(result.shareUser)
            AnalyticsTracker.logEvent("passcode_search", mapOf("content" to result.shareId))
            // Set before the branch, so it is already applied if a later step throws; nothing is
            // rolled back.
            viewModel.updateState { st -> st.copy(shareCodeInfoShareId = result.shareId, shareCodeInfoViewItem = info, isShowShareInputCheckPwdDialog = isRequired) }
            AnalyticsTracker.logEvent("passcode_banner_show", mapOf("content" to ""))
            if (isRequired) {
                // When a password is required, only the password is stored; no items are mapped
                // and no preview is shown.
                viewModel.updateState { st -> st.copy(shareCodeInfoSharePwd = result.sharePwd) }
            } else {
                val directoryItems =
                    result.shareList.list.map { dto -> DirectoryListViewItem.fromDirectoryItemDto(dto) }
                viewModel.updateState { st ->
                    st.copy(
                        isShowShareCodePreviewDialog = true,
                        shareCodeDirectoryItems = directoryItems
                    )
                }
            }
        } catch (e: Exception) {
            // A null message becomes an empty string.
            viewModel.postError(e.message ?: "", e)
        }
    }
}
