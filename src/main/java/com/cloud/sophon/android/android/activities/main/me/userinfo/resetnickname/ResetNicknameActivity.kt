package com.cloud.sophon.android.android.activities.main.me.userinfo.resetnickname

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.edgetoedge.EdgeToEdgeHelper
import app.nickname.NicknameViewModel
import app.nickname.RepeatOnStartedCoroutine
import app.nickname.ResetNicknameScreen
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.models.dto.entity.UserDto
import kotlinx.coroutines.launch

class ResetNicknameActivity : BaseActivity() {
    private val viewModel: NicknameViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        ResetNicknameScreen.FaceImgScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        // Seeds the nickname before collection starts, falling back to the email when the nickname
        // is empty. If fromEntity returns null, the state is left unchanged.
        UserRepository.getCurrentUser().let { user ->
            UserDto.fromEntity(user, UserStorageManager.cachedEntity)?.let { userDto ->
                val nickname = if (userDto.nickname.isNotEmpty()) {
                    userDto.nickname
                } else {
                    userDto.email
                }
                // copy keeps every other state field and replaces only the nickname.
                viewModel._state.value = viewModel._state.value.copy(
                    nickname = nickname
                )
            }
        }
        lifecycleScope.launch {
            // Runs in lifecycleScope, so it is cancelled when the activity is destroyed.
            viewModel.RepeatOnStartedCoroutine(this@ResetNicknameActivity)
        }
    }
}
