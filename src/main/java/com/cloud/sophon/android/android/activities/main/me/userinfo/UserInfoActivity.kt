/*
 * The profile screen. onCreate fills UserInfoViewModel's mutableState from the cached user and the
 * full LocalAvatarType list. Each time the activity reaches STARTED, it runs UserInfoStartLambda
 * and then collects userInfoEvents with an ActionCollector built on this activity. handleEvent
 * turns those events into navigation, view-model work or a logout through clearLocalDataAndLogout,
 * which clears saved data and process-wide flags and restarts at LoginSelectActivity. Screens
 * opened through activityLauncher report their result into dataChanged, which awaitAndRefresh
 * consumes once RESUMED to reload the user.
 */
package com.cloud.sophon.android.android.activities.main.me.userinfo

import app.ads4.AdLifecycleListener
import app.ads4.DistributionChannelState
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.content.edit
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import app.baseview.ScreenLayout
import app.bot.binding.ActionCollector
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.LocalAvatarType
import androidx.credentials.ClearCredentialStateRequest as CredentialRequest
import androidx.credentials.CredentialManager as CredentialManagerFactory
import app.log.JsonLogger
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultLauncher as ActivityLauncher
import app.log.LogTags
import log.Verbose
import app.userinfo.MyselfScreen
import app.userinfo.UserInfoStartLambda
import app.userinfo.UserInfoViewModel
import app.userinfo.UserInfoEvent
import app.userinfo.NavigateToSubscriptionManagerActivity
import app.userinfo.deleteUserAccount
import app.userinfo.BillingPortalUrlLambda
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import com.cloud.sophon.android.android.activities.language.LanguageActivity
import com.cloud.sophon.android.android.activities.main.me.userinfo.resetnickname.ResetNicknameActivity

class UserInfoActivity : BaseActivity() {

    companion object {
        /**
         * 启动 LoginSelectActivity 退出登录
         */
        suspend fun clearLocalDataAndLogout(activityUser: UserInfoActivity) {
            // Credentials are cleared only when DistributionChannelState.isEnabled() is true;
            // every step below runs either way.
            if (DistributionChannelState.isEnabled()){
                activityUser.logout()
            }
            // The whole "file_list_save" file is cleared. edit from core-ktx applies the change
            // asynchronously by default.
            val sp = activityUser.getSharedPreferences("file_list_save", Context.MODE_PRIVATE)
            sp.edit {
                clear()
            }
            // These values live outside any activity, so finishing the task does not reset them;
            // they are reset here explicitly.
            MyApplication.ready = false
            PreviewVideoActivity.pipReminderShown = false
            AdLifecycleListener.getInstance().resetCountdown()
            val allData = sp.getStringSet("file_item", emptySet())
            JsonLogger.logTagFor(LogTags.ACCOUNT).Verbose("存在保存FileId ${allData}")
            // The login screen is started before finishAffinity closes this activity and the
            // others in its task.
            val intent = Intent(activityUser, LoginSelectActivity::class.java)
            activityUser.startActivity(intent)
            activityUser.finishAffinity() // 彻底关闭当前任务栈中所有活动
            // Finishing does not destroy the activity at once, so the view model is still
            // reachable for resetState here.
            activityUser.viewModel.resetState()
        }
    }
    val viewModel: UserInfoViewModel by viewModels()
    /**
     * Registered as a field initializer so registration happens before the activity is STARTED, as
     * the Activity Result API requires.
     */
    private val activityLauncher: ActivityLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any other result code, including a cancel, sets false. A later cancel therefore
        // overwrites an unconsumed true.
        viewModel.dataChanged = it.resultCode == RESULT_OK
    }

    private suspend fun observeEvents(activityUser: UserInfoActivity){
        // collect suspends for as long as the flow is collected. Inside repeatOnLifecycle it is
        // cancelled when the activity stops.
        activityUser.viewModel.userInfoEvents.collect(ActionCollector(activityUser))
    }

    @Composable
    override fun ProvideContent() {
        ScreenLayout(
            title = stringResource(R.string.personal_data_title)
        ) {
            MyselfScreen(viewModel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val vipInfo = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
        if (vipInfo != null) {
            // A null user leaves the default userinfo, avatar, nickname and email in place.
            viewModel.mutableState.value = viewModel.mutableState.value.copy(userinfo = vipInfo, currentAvatar = vipInfo.localAvatarType, nickname = vipInfo.nickname, email = vipInfo.email)
        }
        // A separate write, so the avatar choices are set even when there is no cached user.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(avatarUrls = LocalAvatarType.entries.toList())
        JsonLogger.logTagFor(viewModel).Verbose("UserInfoViewModel , CurrentUser ==> ${viewModel.mutableState.value.userinfo}")
        lifecycleScope.launch {
            repeatOnLifecycle(State.STARTED) {
                // Called with the repeat block's scope. observeEvents starts only after this call
                // returns.
                UserInfoStartLambda(this@UserInfoActivity)(this)
                observeEvents(this@UserInfoActivity)
            }
        }

    }

    /**
     * After a screen opened from here saved a change, reloads the user into the profile. The result
     * callback that sets dataChanged runs after onStart, so this waits for RESUMED.
     */
    suspend fun awaitAndRefresh() {
        // The block is empty; the call only suspends until the activity is RESUMED.
        withResumed { }
        if (viewModel.dataChanged) {
            // The flag is cleared before reloading, so one RESULT_OK triggers one refresh. If
            // getCurrentUser returns null, the flag stays cleared and the state is kept.
            viewModel.dataChanged = false
            val user = UserRepository.getCurrentUser() ?: return
            viewModel.mutableState.value = viewModel.mutableState.value.copy(userinfo = user, currentAvatar = user.localAvatarType, nickname = user.nickname, email = user.email)
        }
    }

    /** Carries out one event of the view model; ActionCollector(this) hands each one here. */
    suspend fun handleEvent(event: Any) {
        // There is no else branch, so any other event is ignored.
        when (event) {
            // The nickname editor answers RESULT_OK after a change, which reloads the profile.
            UserInfoEvent.CancelNicknameDialog -> activityLauncher.launch(Intent(this, ResetNicknameActivity::class.java))
            UserInfoEvent.NavigateToLanguage -> startActivity(Intent(this, LanguageActivity::class.java))
            // Runs in viewModelScope, so the deletion is tied to the view model's lifetime rather
            // than to this coroutine.
            UserInfoEvent.DeleteUserAccount -> viewModel.viewModelScope.launch { viewModel.deleteUserAccount() }
            UserInfoEvent.ShowLoadingDialog -> {
                // isLoading is set before the launch, so the loading state shows before the portal
                // request starts.
                viewModel.mutableState.update { it.copy(isLoading = true) }
                viewModel.viewModelScope.launch { viewModel.BillingPortalUrlLambda(this) }
            }
            UserInfoEvent.RefreshUserInfo -> clearLocalDataAndLogout(this)
            is UserInfoEvent.OpenGoogleSite -> event.url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            is NavigateToSubscriptionManagerActivity -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
        }
    }

    /**
     * Exceptions are caught and logged with their message, or an empty string if there is none,
     * and are not rethrown. clearLocalDataAndLogout therefore continues whether or not clearing
     * succeeds.
     */
    private suspend fun logout() {
        try {
            val credentialRequest = CredentialRequest()
        CredentialManagerFactory.create(this).clearCredentialState(credentialRequest)
            AnalyticsTracker.logEvent("logout_success", mapOf("content" to ""))
        }catch (e : Exception){
            AnalyticsTracker.logEvent("logout_fail", mapOf("content" to (e.message ?: "")))
        }

    }
}
