/*
 * Shows a titled password-entry screen for a share. onCreate reads a ShareInputPwdIntentItem and
 * copies shareId, sharePwd and fromType into the view model's uiState. If a user id can be
 * resolved, it sets isLoading and launches receiveShareCoroutine. Otherwise it shows a warning
 * toast. After that, a lifecycle-scoped coroutine runs RepeatOnStartedLambda.
 */
package com.cloud.sophon.android.android.activities.inputpassword

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.baseview.ScreenLayout
import app.share.RepeatOnStartedLambda
import app.share.ShareInputPwdScreen
import app.share.receiveShareCoroutine
import com.cloud.sophon.android.android.models.enums.ToastIconType
import app.share.ShareViewModel
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.intent.ShareInputPwdIntentItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import kotlinx.coroutines.launch
import app.download.UserRepository
import app.download.UserStorageManager

class ShareInputPwdActivity : BaseActivity() {

    val viewModel: ShareViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        ScreenLayout(stringResource(R.string.share_input_pwd_title)) {
            ShareInputPwdScreen(viewModel = viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // API 33 and up read the item with the typed getParcelableExtra. Older versions read
        // "extra_share_input_pwd_item_type" with a safe cast, which gives null if the extra is
        // missing or of another type.
        @Suppress("DEPRECATION")
        val shareInputPwdItem: ShareInputPwdIntentItem? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("extra_share_input_pwd_item_type", ShareInputPwdIntentItem::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable?>(
                        "extra_share_input_pwd_item_type"
                    ) as? ShareInputPwdIntentItem
                }

        // With a null item this whole block is skipped: uiState keeps its defaults and neither the
        // toast nor the receive call happens.
        shareInputPwdItem?.let {

            viewModel.uiState.value = viewModel.uiState.value.copy(
                shareId = it.shareId,
                sharePwd = it.sharePwd,
                fromType = it.fromType
            )

            // A null result from UserDto.fromEntity and a null userId both fall into the
            // not-logged-in branch, because of the safe call.
            if (UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)?.userId == null) {
                viewModel.showToast(R.string.userinfo_no_login_in_toast, ToastIconType.WARNING)
            } else {
                // Set before the launch, so the state already reports loading when
                // receiveShareCoroutine starts.
                viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true)

                // viewModelScope lives until the view model is cleared, so the call is not
                // cancelled by an activity recreation.
                viewModel.viewModelScope.launch {
                    viewModel.receiveShareCoroutine()
                }
            }
        }

        /**
         * 生命周期感知协程
         */
        lifecycleScope.launch {
            // RepeatOnStartedLambda is built with this activity and then invoked with the
            // coroutine scope from lifecycleScope.
            RepeatOnStartedLambda(this@ShareInputPwdActivity)(this)
        }
    }
}
