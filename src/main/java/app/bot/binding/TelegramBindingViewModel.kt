/*
 * Builds Telegram deep links that bind or unbind the current user and hands them to the UI as
 * OpenTelegramWithUrl events. handleIntent takes UI intents. The bind and unbind intents check
 * which of three known Telegram packages are installed: none emits NoTelegramApp, one opens the
 * link at once, and several emit a chooser event. After a chooser event the UI must call
 * onTelegramAppChosen, which opens the link matching the unbindRequested flag set by the latest
 * intent. Dialog and loading flags live in state.
 */
package app.bot.binding

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.share2.AppManager
import app.log.JsonLogger
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.models.dto.entity.UserDto
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Links the current user to a Telegram bot. One-shot navigation goes out through events, and
 * dialog and loading flags go through state.
 */
class TelegramBindingViewModel : BaseViewModel() {

    /**
     * Checked in this order. The filtered list keeps it, so the chooser receives packages in this
     * order.
     */
    private val tgPackages = listOf(
        "org.telegram.messenger",
        "org.thunderdog.challegram",
        "org.telegram.plus"
    )

    /**
     * Starts with no dialog, no loading, not bound and empty data lists.
     */
    private val _state = MutableStateFlow(BotBindTGModel(isLoading = false, bindTG = false, isUnBindDialog = false, bindTGDataList = emptyList(), previousBindTGDataList = emptyList()))
    val state: StateFlow<BotBindTGModel> = _state

    /**
     * With no replay or buffer, emit waits for active collectors; an event emitted while nothing
     * collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<NavigationEvent2>()
    val events = mutableEvents.asSharedFlow()

    /** The state as BindTelegramCoroutine writes it. */
    val mutableState: MutableStateFlow<BotBindTGModel> get() = _state

    /** Whether the last request was an unbind, so that a client picked in the chooser gets the matching link. */
    private var unbindRequested = false

    /** The Telegram client picked in the chooser (ShowTelegramAppChooser) opens the link of the last request. */
    fun onTelegramAppChosen(packageName: String) {
        // Relies on the flag from the most recent bind or unbind intent. A bind intent arriving
        // after an unbind chooser opens the bind link for the chosen client.
        viewModelScope.launch { if (unbindRequested) startUnbinding(packageName) else startBinding(packageName) }
    }

    /** A message for the user, from a string resource or as text. */
    fun postValue(resId: Int) = showMessage(resId)
    fun postError(message: String) = showMessage(message)

    fun handleIntent(intent: BotBindingIntent) {
        when (intent) {

            BotBindingIntent.BindTriggerEvent -> {
                // Reset before the asynchronous package check, so a later chooser pick opens the
                // bind link.
                unbindRequested = false
                viewModelScope.launch {
                    val installed = tgPackages.filter { AppManager.isAppInstalled(it) }

                    when {
                        installed.isEmpty() -> {
                            mutableEvents.emit(NavigationEvent2.NoTelegramApp)
                        }
                        // With exactly one client installed, the chooser is skipped and that
                        // package opens the link.
                        installed.size == 1 -> {
                            startBinding(installed.first())
                        }
                        else -> {
                            mutableEvents.emit(NavigationEvent2.ShowTelegramAppChooser(installed))
                        }
                    }
                }
            }

            is OnUnBindTG -> {
                unbindRequested = true

                // The dialog is closed and bindTG cleared right away, before any link opens. The
                // state shows unbound even when no Telegram app is found.
                _state.value = _state.value.copy(
                    isUnBindDialog = false,
                    isLoading = false,
                    bindTG = false
                )

                viewModelScope.launch {
                    val installed = tgPackages.filter { AppManager.isAppInstalled(it) }

                    when {
                        installed.isEmpty() -> {
                            mutableEvents.emit(NavigationEvent2.NoTelegramApp)
                        }
                        installed.size == 1 -> {
                            startUnbinding(installed.first())
                        }
                        else -> {
                            mutableEvents.emit(
                                NavigationEvent2.ShowTelegramAppChooser(installed)
                            )
                        }
                    }
                }
            }

            // 🔙 BACK PRESS
            BotBindingIntent.FinishActivityEvent -> {
                // emit suspends, so it runs in viewModelScope rather than directly in
                // handleIntent.
                viewModelScope.launch {
                    mutableEvents.emit(NavigationEvent2.FinishActivityEvent)
                }
            }

            // 🔔 DIALOG CONTROL
            is ShowUnBindDialogEvent -> {
                // Showing or hiding the dialog also clears isLoading and bindTG.
                val currentState = _state.value
                _state.value = currentState.copy(
                    isLoading = false,
                    bindTG = false,
                    isUnBindDialog = intent.show,
                )
            }
        }
    }

    // 🟢 UNBIND FLOW
    private suspend fun startUnbinding(packageName: String) {
        // Any exception from building or emitting the link is logged and swallowed, so the UI
        // receives no event in that case.
        try {
            val unbindLink = unbindLink()
            mutableEvents.emit(
                NavigationEvent2.OpenTelegramWithUrl(
                    packageName = packageName,
                    url = unbindLink
                )
            )
        } catch (e: Exception) {
            JsonLogger.logError("Failed to start Telegram binding", e)
        }
    }

    // 🟢 BIND FLOW
    private suspend fun startBinding(packageName: String) {
        try {
            val bindLink = bindLink()
            mutableEvents.emit(
                NavigationEvent2.OpenTelegramWithUrl(
                    packageName = packageName,
                    url = bindLink
                )
            )
        } catch (e: Exception) {
            JsonLogger.logError("Failed to start Telegram binding", e)
        }
    }

    /**
     * Reads the user from UserRepository.currentUser and UserStorageManager.cachedEntity on each
     * call. The result is a link whose start parameter is bindapp_ followed by the user id; for
     * example, user id 42 gives bindapp_42.
     */
    private fun bindLink(): String {

        val userDetail = UserDto.fromEntity(
            UserRepository.currentUser,
            UserStorageManager.cachedEntity
        )

        // When fromEntity yields null, userId is null and the string template writes the text null
        // into the link.
        val userId = userDetail?.userId

        return "https://t.me/example_service?start=bindapp_${userId}"
    }

    private fun unbindLink(): String {

        val userDetail = UserDto.fromEntity(
            UserRepository.currentUser,
            UserStorageManager.cachedEntity
        )

        val userId = userDetail?.userId

        // Same construction as bindLink, but with the unbindapp_ prefix; for example, user id 42
        // gives unbindapp_42.
        return "https://t.me/example_service?start=unbindapp_${userId}"
    }
}
