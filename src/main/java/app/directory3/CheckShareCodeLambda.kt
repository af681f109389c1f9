/*
 * Looks up a share by its code and reports the outcome to DirectoryViewModel through
 * onReceiveShareInfo. If the response succeeds and the share comes from another user, one copy of
 * operationState takes the share id, the password, the source type and the view items built from
 * the share user. onReceiveShareInfo then receives that share user. A failed response code or any
 * exception reports null instead. A successful response with null data, or a share from the
 * current user, reports nothing.
 */
package app.directory3

import app.download.ShareRepository
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.ShareFromType
import com.cloud.sophon.android.models.requests.dto.ShareCodeRequestDto
import com.cloud.sophon.android.models.results.dto.ShareResultAllDto

internal class CheckShareCodeLambda(
    private val code: String,
    private val owner: DirectoryViewModel
) {
    suspend operator fun invoke() {
        val viewModel = owner
        try {
            val dto = ShareCodeRequestDto(shareCode = code)
            val result = ShareRepository.getShareByCode(dto, true)
            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                val shareResult = result.data as ShareResultAllDto?
                if (shareResult != null) {
                    val shareUserId = shareResult.shareUser.shareUserId
                    val currentUser = UserDto.fromEntity(
                        UserRepository.currentUser,
                        UserStorageManager.cachedEntity
                    )
                    // If there is no current user, the comparison is against null, so any non-null
                    // sharer passes.
                    if (shareUserId != currentUser?.userId) {
                        val dataList = ShareInfoViewItem.fromReceiveShareInfoDto(shareResult.shareUser)
                        val stateFlow = viewModel.operationState
                        // State is written before onReceiveShareInfo is called, so the new fields
                        // are already in place when it runs.
                        stateFlow.value = stateFlow.value.copy(
                            shareCodeInfoShareId = shareResult.shareId,
                            shareCodeInfoSharePwd = shareResult.sharePwd,
                            shareFromType = if (shareResult.shareUser.isToken) ShareFromType.CODE else ShareFromType.LINK,
                            shareCodeInfoViewItem = dataList
                        )
                        viewModel.onReceiveShareInfo(shareResult.shareUser)
                    }
                }
            } else {
                viewModel.onReceiveShareInfo(null)
            }
        } catch (e: Exception) {
            // Exceptions, including a failed cast of the result data, are printed and
            // reported to handleReceiveShare as null.
            e.printStackTrace()
            viewModel.onReceiveShareInfo(null)
        }
    }
}
