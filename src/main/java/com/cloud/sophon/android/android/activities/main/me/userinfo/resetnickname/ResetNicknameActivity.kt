/*
 * Activity that renders FaceImgScreen for a NicknameViewModel and seeds that view model's state
 * with the current user's display name. onCreate starts two independent coroutines in
 * lifecycleScope: one reads the current user and writes a nickname into mutableState, and the
 * other runs repeatOnStartedCoroutine. Because they run concurrently, the screen can first show
 * the state before the nickname arrives.
 */
package com.cloud.sophon.android.android.activities.main.me.userinfo.resetnickname

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.edgetoedge.EdgeToEdgeHelper
import app.nickname.NicknameViewModel
import app.nickname.FaceImgScreen
import app.nickname.repeatOnStartedCoroutine
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.models.dto.entity.UserDto
import kotlinx.coroutines.launch

class ResetNicknameActivity : BaseActivity() {
    val viewModel: NicknameViewModel by viewModels()

    @Composable
    override fun ProvideContent() {
        FaceImgScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        lifecycleScope.launch {
            // When no current user is returned, the state is left unchanged.
            UserRepository.getCurrentUser()?.let { userDto ->
                val nickname = if (userDto.nickname.isNotEmpty()) {
                    userDto.nickname
                } else {
                    userDto.email
                }
                // copy replaces only the nickname and keeps every other field, and assigning value
                // emits the new state to its collectors.
                viewModel.mutableState.value = viewModel.mutableState.value.copy(
                    nickname = nickname
                )
            }
        }
        lifecycleScope.launch {
            repeatOnStartedCoroutine()
        }
    }
}
