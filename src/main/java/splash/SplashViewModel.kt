/*
 * Holds the splash page's state and decides where to go once the current user has been loaded.
 * initUser runs the user lookup in viewModelScope and, whether or not it throws, clears the
 * loading flag and then emits one event on the shared flow. If FabPreferenceBase says this is not
 * the first open, the event is ShowSplashAd; otherwise navigateNext emits
 * NavigateToMainOrLoginSelectActivity. Both events carry a SplashShareItem built from the share id
 * and password held in uiState.
 */
package splash

import androidx.lifecycle.viewModelScope
import app.ads4.DebugConfigs
import app.log.JsonLogger
import app.ui2.FabPreferenceBase
import app.util.logTag
import app.webview.MessageViewModel
import app.download.UserRepository
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.SplashShareItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel : MessageViewModel() {

    val uiState = MutableStateFlow(SplashModel(isLoading = false))
    val state = uiState.asStateFlow()


    /**
     * replay = 1 keeps the latest event, so a collector that subscribes after initUser finishes
     * still receives the navigation event.
     */
    private val splashEvents = MutableSharedFlow<SplashEvent>(replay = 1, extraBufferCapacity = 1)
    val eventFlow = splashEvents.asSharedFlow()


    fun navigateNext() {
        logTag()
        this.viewModelScope.launch {


            // The share fields are read when the coroutine runs, not when navigateNext is called.
            val item = SplashShareItem(uiState.value.shareId, uiState.value.sharePwd)


            withContext(Dispatchers.Main) {
                splashEvents.emit(NavigateToMainOrLoginSelectActivity(item))
            }
        }
    }

    /**
     * Suspends until the event is emitted on the main dispatcher, so the caller's finally block
     * finishes only after that.
     */
    suspend fun sendShareItem(item: SplashShareItem) {
        withContext(Dispatchers.Main) {
            splashEvents.emit(ShowSplashAd(item))
        }
    }






    fun initUser() {
        viewModelScope.launch {
            try {
                logTag()
                JsonLogger.logVerbose(
                    "启动页 onCreate 开始时间-------initUser----1: " + (System.currentTimeMillis() - MyApplication.startTimeMillis) + "ms"
                )
                UserRepository.getCurrentUser()
                val json = DebugConfigs.json

            } catch (e: Exception) {
                e.printStackTrace()
                postError("init user", e)
            } finally {
                // Always leave the splash page, even when loading the user failed
                logTag()
                JsonLogger.logVerbose(
                    "启动页 onCreate 开始时间-------initUser----2: " + (System.currentTimeMillis() - MyApplication.startTimeMillis) + "ms"
                )
                // copy keeps shareId and sharePwd and changes only the loading flag.
                uiState.value = uiState.value.copy(isLoading = false)

                val shareId = uiState.value.shareId
                val sharePwd = uiState.value.sharePwd

                // On first open, navigateNext launches a separate coroutine instead of emitting
                // here, so this block can finish before that event is sent.
                if (!FabPreferenceBase.isFirstOpenApp()) {
                    val item = SplashShareItem(shareId, sharePwd)
                    sendShareItem(item)
                } else {
                    navigateNext()
                }
            }
        }
    }



}
