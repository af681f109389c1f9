/*
 * The view model turns user-profile intents into changes of one UserInfoModel state flow and into
 * one-off events on a shared flow. handleIntent dispatches each intent. Some intents only flip
 * dialog flags. Some emit navigation or dialog events on the main dispatcher. The avatar change,
 * account deletion and subscription management intents call UserRepository inside viewModelScope,
 * setting isLoading before the call and clearing it after on most paths. logout signs out through
 * UserRepository, and also through Firebase and the Facebook login manager when
 * DistributionChannelState is enabled, then emits RefreshUserInfo. Screens read state and
 * userInfoEvents, but mutableState and mutableEvents are public, so other code can write them too.
 */
package app.userinfo

import androidx.lifecycle.viewModelScope
import app.ads4.DistributionChannelState
import app.ui.errors.ResultChecker
import app.log.JsonLogger
import com.cloud.sophon.android.models.base.BaseResult
import app.webview.MessageViewModel
import app.download.AuthRepository
import app.download.UserRepository
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.LocalAvatarType
import com.cloud.sophon.android.models.requests.dto.UpdateUserAvatarLocalIdRequestDto
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserInfoViewModel : MessageViewModel() {
    /**
     * Every change goes through update with copy, which retries atomically, so two coroutines
     * changing different fields at once do not overwrite each other.
     */
    val mutableState = MutableStateFlow(initialState())

    /** Set when a screen opened from the profile (the nickname editor) saved a change. */
    var dataChanged = false

    /**
     * Arguments are positional, so their order must match the UserInfoModel constructor: not
     * loading, no error, NONE error type, empty lists, a blank UserDto, three false flags,
     * AVATAR_0 and two empty strings.
     */
    private fun initialState() = UserInfoModel(false, null, ScreenErrorType.NONE, mutableListOf(), emptyList(), UserDto(), false, false, false, LocalAvatarType.AVATAR_0, "", "")

    /** Back to the empty profile, once the account has signed out. */
    fun resetState() {
        mutableState.value = initialState()
    }
    val state: StateFlow<UserInfoModel> = mutableState.asStateFlow()

    /**
     * With the default zero replay and no buffer, emit suspends until every current collector has
     * taken the event, and an event emitted while nobody collects is lost.
     */
    val mutableEvents = MutableSharedFlow<Any>()
    val userInfoEvents: SharedFlow<Any> = mutableEvents.asSharedFlow()

    fun handleIntent(intent: UserInfoIntent) {
        when (intent) {
            is ResetUserAvatar -> {
                val avatarId: Int = intent.avatarId
                JsonLogger.logVerbose("UserInfoIntent.ResetUserAvatar ==> avatarId: $avatarId")
                // The Int id is widened to Long because LocalAvatarType.fromValue takes a Long.
                val updateUserAvatarLocalIdRequestDto =
                    UpdateUserAvatarLocalIdRequestDto(LocalAvatarType.fromValue(avatarId.toLong()))

                viewModelScope.launch {
                    // isLoading is raised inside the coroutine, and the finally block lowers it
                    // again whether the call succeeds, fails or throws.
                    mutableState.update { it.copy(isLoading = true) }
                    try {
                        val request = UserRepository.updateAvatarLocalId(
                            updateUserAvatarLocalIdRequestDto
                        )
                        JsonLogger.logVerbose("updateUserAvatarLocalId ==> request: $request")
                        if (ResultChecker.isSuccess(request)) {
                            // refresh user profile, so the stored user holds the new avatar
                            AuthRepository.fetchProfile()
                            // The new avatar comes from the request DTO rather than from the
                            // refreshed profile, so the screen updates even before it rereads the
                            // stored user.
                            mutableState.update {
                                it.copy(
                                    currentAvatar = updateUserAvatarLocalIdRequestDto.localAvatarType,
                                )
                            }
                            postValue(R.string.userinfo_avatar_update_success)
                        } else {
                            val message =
                                ResultChecker.getErrorMessageId(request)
                            // A failure that maps to no message id posts nothing.
                            message?.let { postMessage(it) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A thrown exception is shown as a load failure carrying the exception
                        // message; the finally block still clears isLoading.
                        mutableState.update {
                            it.copy(
                                error = e.message,
                                errorType = ScreenErrorType.LOAD_FAILED
                            )
                        }
                    } finally {
                        mutableState.update { it.copy(isLoading = false) }
                    }
                }
            }

            is LogoutToLogin -> logout()

            is ResetEmail -> CoroutineScope(Dispatchers.Main).launch {
                mutableEvents.emit(UserInfoEvent.DismissDialog)
            }

            is ResetNickname -> CoroutineScope(Dispatchers.Main).launch {
                mutableEvents.emit(UserInfoEvent.CancelNicknameDialog)
            }

            is ShowDeleteAccountDialog -> {
                mutableState.update { it.copy(isShowDeleteAccountDialog = intent.isShow) }
            }

            is ShowBottomSheetDialog -> {
                mutableState.update { it.copy(isShowBottomDialog = intent.isShow) }
            }

            is DeleteAccount -> {
                // Without a signed-in user the intent is ignored and no loading state is shown.
                if (UserRepository.currentUser != null) {
                    // Loading is raised before the launch so it appears at once.
                    mutableState.update { it.copy(isLoading = true) }
                    viewModelScope.launch {
                        try {
                            val subscriptionResult = UserRepository.getUserSubscription()
                            // Deletion goes ahead only when the check passes and the status is not
                            // ACTIVE. A null data field counts as not ACTIVE, while an ACTIVE
                            // subscription leads to the unsubscribe dialog instead. The deletion
                            // branch itself does not clear isLoading.
                            if (ResultChecker.isSuccessOrNot(subscriptionResult) && subscriptionResult.data?.subscriptionStatus != SubscriptionStatus.ACTIVE) {
                                mutableEvents.emit(UserInfoEvent.DeleteUserAccount)
                            } else {
                                mutableState.update {
                                    it.copy(
                                        isLoading = false,
                                        isShowUnsubscriptionDialog = true
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // If the subscription lookup throws, the user gets the unsubscribe tip
                            // and the same dialog as for an active subscription, so deletion never
                            // proceeds on an error.
                            postValue(R.string.global_account_unsubscribe_tip)
                            mutableState.update {
                                it.copy(
                                    isLoading = false,
                                    isShowUnsubscriptionDialog = true
                                )
                            }
                        }
                    }
                }

            }

            is NavigateToLanguageActivity -> CoroutineScope(Dispatchers.Main).launch {
                mutableEvents.emit(UserInfoEvent.NavigateToLanguage)
            }

            is UserInfoIntent.NavigateToSubscriptionManagerActivity -> {
                // When the distribution channel is enabled, only a loading-dialog event is emitted
                // and no web URL is fetched.
                if (DistributionChannelState.isEnabled()) {
                    CoroutineScope(Dispatchers.Main).launch {
                        mutableEvents.emit(UserInfoEvent.ShowLoadingDialog)
                    }
                } else {
                    mutableState.update { it.copy(isLoading = true) }
                    viewModelScope.launch {
                        try {
                            val request: BaseResult<Map<String, String?>> =
                                UserRepository.getManageSubscriptionWebUrl()
                            if (ResultChecker.isSuccessOrNot(request)) {
                                // The site opens only when the map holds at least one value. The
                                // URL is read under the key equal to SAB's simple class name, so a
                                // map without that key passes a null URL.
                                if (request.data?.values?.isNotEmpty() == true)
                                    mutableEvents.emit(
                                        UserInfoEvent.OpenGoogleSite(
                                            request.data[SAB::class.java.simpleName]
                                        )
                                    )
                            } else {
                                postMessage(ResultChecker.getErrorMessageId(request))
                            }
                            // Both the success and the error branch end here, so loading is
                            // cleared either way; the catch block covers exceptions.
                            mutableState.update { it.copy(isLoading = false) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            mutableState.update { it.copy(isLoading = false) }
                        }
                    }
                }

            }

            is NavigateToMain -> {}
        }
    }

    fun logout() {
        // The unsubscription dialog is hidden before the sign-out starts, so it closes even when
        // logout throws.
        mutableState.update { it.copy(isShowUnsubscriptionDialog = false) }
        viewModelScope.launch {
            try {
                UserRepository.logOut()
                if (DistributionChannelState.isEnabled()) {
                    //不管是邮箱账号还是google/fb授权账户都注销firebase
                    FirebaseAuth.getInstance().signOut()
                    LoginManager.getInstance().logOut()
                }
                // The refresh event is launched in its own main-thread scope and not awaited, so
                // logout reaches its finally block without waiting for a collector.
                CoroutineScope(Dispatchers.Main).launch { mutableEvents.emit(UserInfoEvent.RefreshUserInfo) }
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the error is recorded as LOAD_FAILED, and the refresh event is not
                // emitted.
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        error = e.message,
                        errorType = ScreenErrorType.LOAD_FAILED
                    )
                }
            } finally {
                mutableState.update { it.copy(isLoading = false) }
            }
        }
    }


}
