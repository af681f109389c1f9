/*
 * Backs a debug screen where base hosts and two flags are edited and saved. configState holds the
 * form plus a fixed list of preset host sets. The update intents in handleIntent each replace one
 * field through copy. SaveConfig builds a DebugConfigItem from the current state, applies and
 * persists it, then shows a message and emits an event on the main thread. initData should run
 * before editing, so that the form starts from the hosts and flags in force rather than from empty
 * strings.
 */
package debugconfig

import androidx.lifecycle.viewModelScope
import app.ads4.DebugConfigs
import app.ui.compose.WindowStyler
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.models.intent.ACopyIntentItem
import com.cloud.sophon.android.android.models.views.DebugConfigItem
import ke.AppLogger
import u.ApiHosts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

class DebugConfigViewModel : MessageViewModel() {

    /**
     * Starts with empty strings and no presets; the init block fills in the preset list straight
     * after.
     */
    private val _configState = MutableStateFlow(DebugConfigModel("", "", "", "", emptyList(), true, false))
    val configState: StateFlow<DebugConfigModel> = _configState

    /**
     * Kotlin runs initializers in declaration order, so _events and the flows declared below are
     * not yet set while this block runs.
     */
    init {
        // Bound to viewModelScope, so ViewModelInitializer's work is cancelled when the view model
        // is cleared.
        viewModelScope.launch {
            ViewModelInitializer(this@DebugConfigViewModel).run()
        }
        // Twelve preset host sets; only the sixth turns on isEnableSandboxUrl, and the rest keep
        // that parameter's default.
        _configState.value = _configState.value.copy(
            debugConfigItems = listOf(
                DebugConfigItem(
                    baseUrl = "https://godev1.staging.example",
                    baseCloudUrl = "https://godev1.staging.example",
                    baseWebUrl = "https://drive.staging.example",
                    baseSandboxUrl = "https://sandbox-api.product.example"
                ),
                DebugConfigItem(

                    baseUrl = "https://api-feature.staging.example",
                    baseCloudUrl = "https://api-feature.staging.example",
                    baseWebUrl = "https://drive.staging.example",
                    baseSandboxUrl = "https://sandbox-api.product.example"
                ),
                DebugConfigItem(

                    baseUrl = "https://godev1.staging.example",
                    baseCloudUrl = "https://godev1.staging.example",
                    baseWebUrl = "http://192.168.0.26:3000",
                    baseSandboxUrl = "https://sandbox-api.product.example"
                ),

                DebugConfigItem(
                    baseUrl = "https://godev1.staging.example",
                    baseCloudUrl = "https://godev1.staging.example",
                    baseWebUrl = "http://192.168.0.26:3000",
                    baseSandboxUrl = "https://sandbox-api.product.example"
                ),
                DebugConfigItem(
                    baseUrl = "https://api.product.example",
                    baseCloudUrl = "https://api.product.example",
                    baseWebUrl = "https://drive.product.example",
                    baseSandboxUrl = "https://sandbox-api.product.example"
                ),
                DebugConfigItem(
                    baseUrl = "https://api.product.example",
                    baseCloudUrl = "https://api.product.example",
                    baseWebUrl = "https://drive.product.example",
                    baseSandboxUrl = "https://sandbox-api.product.example",
                    isEnableSandboxUrl = true
                ),
                DebugConfigItem(
                    baseUrl = "https://api-hw.staging.example",
                    baseCloudUrl = "https://api-hw.staging.example",
                    baseWebUrl = "https://drive-hw.staging.example",
                    baseSandboxUrl = "https://sandbox-api.product.example"
                )
                ,DebugConfigItem(
                    "https://api-dev01.staging.example",
                    "https://api-dev01.staging.example",
                    "https://drive.staging.example",
                    "https://sandbox-api.product.example"
                ),
                DebugConfigItem(
                    "https://api-dev02.staging.example",
                    "https://api-dev02.staging.example",
                    "https://drive.staging.example",
                    "https://sandbox-api.product.example"
                ),
                DebugConfigItem(
                    "https://api-dev03.staging.example",
                    "https://api-dev03.staging.example",
                    "https://drive.staging.example",
                    "https://sandbox-api.product.example"
                ),
                DebugConfigItem(
                    "https://api-dev04.staging.example",
                    "https://api-dev04.staging.example",
                    "https://drive.staging.example",
                    "https://sandbox-api.product.example"
                ),
                DebugConfigItem(
                    "https://api-test.staging.example",
                    "https://api-test.staging.example",
                    "https://drive.staging.example",
                    "https://sandbox-api.product.example",
                )
            )
        )
    }

    /**
     * Has no replay and no buffer, so an emit with no collector is lost, and an emit with
     * collectors suspends until each of them has taken it.
     */
    private val _events = MutableSharedFlow<DebugConfigEvent>()

    val eventFlow = _events.asSharedFlow()

    /**
     * Same instance as _events, so any holder of it can emit events that eventFlow collectors
     * receive.
     */
    val mutableEventFlow: MutableSharedFlow<DebugConfigEvent> get() = _events

    /**
     * Fills the form with the configuration in force (the hosts and flags that DebugConfigs
     * applied), so that a save without edits keeps it.
     */
    fun initData(item: ACopyIntentItem) {
        // Values come from ApiHosts and AppLogger; copy keeps debugConfigItems as it was.
        _configState.value = _configState.value.copy(
            baseUrl = ApiHosts.baseUrl,
            baseCloudUrl = ApiHosts.baseCloudUrl,
            baseWebUrl = ApiHosts.baseWebUrl,
            baseSandboxUrl = ApiHosts.baseSandboxUrl,
            useRandomMd5Upload = AppLogger.useRandomMd5Upload,
            enableSandboxUrl = AppLogger.enableSandboxUrl
        )
    }

    fun handleIntent(intent: WindowStyler) {
        // Each update branch swaps in a copy with one field changed; StateFlow drops a value equal
        // to the current one, so retyping the same text notifies no collector.
        when (intent) {


            is UpdateBaseUrl -> {
                _configState.value = _configState.value.copy(
                    baseUrl = intent.baseUrl
                )
            }

            is UpdateBaseCloudUrl -> {
                _configState.value = _configState.value.copy(
                    baseCloudUrl = intent.baseCloudUrl
                )
            }

            is UpdateBaseWebUrl -> {
                _configState.value = _configState.value.copy(
                    baseWebUrl = intent.baseWebUrl
                )
            }

            is SaveConfig -> {
                // Runs on the IO dispatcher so that apply and save do not block the main thread;
                // UI work is switched back to Main below.
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        // State is read once, so edits made while the save runs do not change what
                        // is applied and persisted.
                        val config = _configState.value
                        // Only the six form fields go into the item, not the preset list. Apply
                        // runs before save, so if apply throws, nothing is persisted and the catch
                        // reports it.
                        val debugConfigItem = DebugConfigItem(
                            baseUrl = config.baseUrl,
                            baseCloudUrl = config.baseCloudUrl,
                            baseWebUrl = config.baseWebUrl,
                            baseSandboxUrl = config.baseSandboxUrl,
                            isUseRandomMd5Upload = config.useRandomMd5Upload,
                            isEnableSandboxUrl = config.enableSandboxUrl,

                            )
                        // Apply the configuration
                        DebugConfigs.applyDebugConfig(debugConfigItem)

                        // Persist the configuration
                        DebugConfigs.saveDebugConfig(debugConfigItem)

                        // withContext suspends this coroutine until ShowSavedMessage has run on
                        // the main thread, so the message comes before the event below.
                        withContext(Dispatchers.Main) {
                            ShowSavedMessage(this@DebugConfigViewModel).run()
                        }

                        // This is a new scope not tied to viewModelScope, so the launch is not
                        // cancelled with the view model, and its exceptions do not reach the catch
                        // below.
                        CoroutineScope(Dispatchers.Main).launch {
                            EmitInitialEvent(this@DebugConfigViewModel).run()

                        }
                    } catch (e: Exception) {
                        // Failures in building, applying or saving the item, and in
                        // ShowSavedMessage, are reported through postError on the main thread.
                        withContext(Dispatchers.Main) {
                            postError("Failed to save configuration", e)
                        }
                        e.printStackTrace()
                    }
                }
            }

            is UpdateUseRandomMd5Upload -> {
                _configState.value = _configState.value.copy(
                    useRandomMd5Upload = intent.isEnabled
                )
            }


            is UpdateBaseSandboxUrl -> {
                _configState.value = _configState.value.copy(
                    baseSandboxUrl = intent.baseSandboxUrl
                )
            }

            is UpdateIsEnableSandboxUrl -> {
                _configState.value = _configState.value.copy(
                    enableSandboxUrl = intent.isEnabled
                )
            }

        }
    }
}
