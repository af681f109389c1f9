/*
 * Looks up a share by its code and, on a success response, fills the view model's directoryState
 * so the share can be shown. invoke suspends only for the repository call. The state updates run
 * later in a coroutine launched in viewModelScope, so invoke returns before they happen. Errors
 * before that launch are printed. Errors inside it go to postError. A result that is not a
 * BaseResult, a code other than SUCCESS, or data that is not a ShareResultAllDto leaves the state
 * unchanged.
 */
package app.browser

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.download.ShareRepository
import app.download.UserRepository
import app.download.UserStorageManager
import app.core.base.CommonUtils
import com.cloud.sophon.android.models.results.dto.ShareResultAllDto
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.requests.dto.ShareCodeRequestDto
import kotlinx.coroutines.launch

class ShareCodeFetchLambda(
        private val viewModel: BrowserWebViewModel,
        private val shareCode: String
) {
    suspend operator fun invoke() {
        try {
            val code = ShareCodeRequestDto(shareCode = shareCode)

            val result = ShareRepository.getShareByCode(code, true)

            when (result) {
                is BaseResult -> {
                    // fromCode maps the raw result.code. Only SUCCESS does anything, and every
                    // other code falls to else.
                    when (com.cloud.sophon.android.models.enums.ResponseCode.fromCode(result.code)) {
                        com.cloud.sophon.android.models.enums.ResponseCode.SUCCESS -> {
                            // This is set before the own-share check, so it stays true even when
                            // the share is then skipped.
                            CommonUtils.enabled = true

// Ignore shares created by the current user
                            (result.data as? ShareResultAllDto)?.let { data ->
                                if (data.shareUser.shareUserId ==
                                                UserDto.fromEntity(
                                                                UserRepository.currentUser,
                                                                UserStorageManager.cachedEntity
                                                        )
                                                        ?.userId
                                )
                                        // This is a non-local return out of the inline let, so it
                                        // ends invoke itself. If fromEntity yields null,
                                        // shareUserId is compared against null.
                                        return

                                viewModel.run {
                                    // launch returns at once. Failures inside this coroutine are
                                    // not caught by the outer try, so the inner try handles them.
                                    viewModel.viewModelScope.launch {
                                        try {
                                            // Writing == true means that false, and null if the
                                            // field allows it, both count as no password.
                                            val requiresPassword =
                                                    data.shareUser.requiresPassword == true

                                            val shareInfoViewItem =
                                                    ShareInfoViewItem.fromReceiveShareInfoDto(
                                                            data.shareUser
                                                    )

                                            // This shadows the constructor's shareCode. The
                                            // analytics event and shareCodeInfoShareId use the
                                            // server's shareId, not the code that was typed.
                                            val shareCode = data.shareId

                                            AnalyticsTracker.logEvent(
                                                    "passcode_search",
                                                    mapOf("content" to shareCode)
                                            )

                                            // The later copies start from this value, so the id,
                                            // the info and the password-dialog flag set here
                                            // persist after them.
                                            directoryState.value =
                                                    directoryState.value.copy(
                                                            shareCodeInfoShareId = shareCode,
                                                            shareCodeInfoViewItem = shareInfoViewItem,
                                                            isShowShareInputCheckPwdDialog = requiresPassword
                                                    )

                                            AnalyticsTracker.logEvent(
                                                    "passcode_banner_show",
                                                    mapOf("content" to "")
                                            )

                                            // With a password only sharePwd is stored. Without one
                                            // the files are loaded and the preview opens. For
                                            // example, a share that needs a password never sets
                                            // shareCodeDirectoryItems.
                                            if (requiresPassword) {
                                                directoryState.value =
                                                        directoryState.value.copy(
                                                                shareCodeInfoSharePwd = data.sharePwd
                                                        )
                                            } else {
                                                // Each entry of shareList.list becomes one view
                                                // item. An empty list still opens the preview
                                                // dialog, showing no files.
                                                val files =
                                                        data.shareList.list.map { item ->
                                                            DirectoryListViewItem.fromDirectoryItemDto(
                                                                    item
                                                            )
                                                        }

                                                // The preview dialog opens in the same copy as the files, so
                                                // both appear together.
                                                directoryState.value =
                                                        directoryState.value.copy(
                                                                shareCodeDirectoryItems = files,
                                                                isShowShareCodePreviewDialog = true
                                                        )
                                            }
                                        } catch (e: Exception) {
                                            // A null message becomes an empty string, and the
                                            // exception is passed along with it.
                                            postError(e.message.orEmpty(), e)
                                        }
                                    }
                                }
                            }
                        }

                        else -> null
                    }
                }
            }
        } catch (e: Exception) {
            // The error is only printed, and directoryState keeps its previous value.
            e.printStackTrace()
        }
    }
}
