/*
 * Turns events from the page's JavaScript bridge into UI state changes and one-shot navigation
 * events, and keeps a weak handle to the page's WebView so it can be reloaded. onJsEvent handles
 * the reset event itself, then picks a branch by event name for every other event. Each branch
 * reads one value from the event's data map and emits a navigation event on sharedEvents. The
 * Discord and Telegram branches also ask the repository to complete a user task, then either emit
 * a launcher navigation carrying a flag bundle or report the failure through postMessage or
 * postError and an analytics event. reload does nothing until attachWebView has been called.
 */
package app.h5.state

import analytics.AnalyticsTracker
import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import app.log.JsonLogger
import app.webview.MessageViewModel
import app.download.HomeBannerRepository
import com.cloud.sophon.android.android.models.intent.StripePayState
import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.LogTags
import java.lang.ref.WeakReference

class WebViewModel : MessageViewModel() {

    /**
     * Starts from the values given here. This class only ever changes isLoading, and only on a
     * reset event.
     */
    private val uiState = MutableStateFlow(MainH5Model(false, 0, "", "", 0))
    /**
     * Exposes the same mutable flow object, not a read-only view, so collectors see every change
     * made through uiState.
     */
    val publicState = uiState

    /**
     * With no replay or buffer, emit hands each event to the current collectors and waits for
     * them. If nothing is collecting at that moment, the event is dropped and is never delivered
     * later.
     */
    private val navigationEvents = MutableSharedFlow<H5NavigationEvent>()
    val sharedEvents: SharedFlow<H5NavigationEvent> = navigationEvents.asSharedFlow()

    /** The page's WebView (BaseWebView hands it over when a page starts), for the periodic reload. */
    private var webViewRef: WeakReference<WebView>? = null

    fun attachWebView(webView: WebView) {
        // Replaces any earlier reference. Because the reference is weak, a WebView that has been
        // garbage collected makes reload a no-op instead of keeping the page alive.
        webViewRef = WeakReference(webView)
    }

    fun reload() {
        webViewRef?.get()?.reload()
    }



    fun onJsEvent(intent: JsEventCallback) {
        when (intent) {
            ResetEvent -> {
                // Only the loading flag is cleared. copy keeps the other fields as they were.
                uiState.value = uiState.value.copy(isLoading = false)
            }
            else -> {
                LogTags.tagOf(this)
                JsonLogger.logVerbose("BaseWebView EventName: ${intent.eventName}, event: ${intent.data.keys} <-> ${intent.data.values}")
                when (intent.eventName) {
                    "SHARE_LINK" -> {
                        // A missing "link" key gives null, and null.toString() yields the text
                        // "null", so the navigation event still fires with that string.
                        val targetUrl = intent.data["link"].toString()
                        // This scope is not tied to viewModelScope, so clearing the ViewModel does
                        // not cancel this emission.
                        CoroutineScope(Dispatchers.Main).launch {
                            navigationEvents.emit(NavigationToShare(targetUrl))
                        }
                    }
                    "STRIPE_RESULT" -> {
                        val value = intent.data["payState"].toString()
                        LogTags.tagOf(this)
                        JsonLogger.logVerbose("BaseWebView onJsEvent stripe pay state : ${value.equals("success", ignoreCase = true)}")
                        // Matching ignores case, so "SUCCESS" and "Success" both give true. Any
                        // other value, including "null" from a missing key, gives false.
                        val stripePayState = value.equals("success", ignoreCase = true)
                        val params = Bundle().apply { putParcelable(
                            "extra_h5_stripe_pay_state",
                            StripePayState(isSuccess = stripePayState)
                        ) }
                        viewModelScope.launch {
                            navigationEvents.emit(NavigateToLauncherActivity(params))
                        }
                    }
                    "OPEN_DISCORD" -> {
                        val link = intent.data["groupUrl"].toString()
                        CoroutineScope(Dispatchers.Main).launch {
                            navigationEvents.emit(NavigationToDiscord(link))
                        }
                        // Claim the community task reward and report the outcome
                        viewModelScope.launch {
                            try {
                                // The Telegram branch sends the same task argument. Opening either
                                // link leads to the same completion request.
                                val response = HomeBannerRepository.completeUserTask("4")
                                // The result is mapped from the numeric response code. Only
                                // SUCCESS counts as completed, and every other status takes the
                                // failure path.
                                val status = ResponseCode.Companion.fromCode(response.code)
                                when (status) {
                                    ResponseCode.SUCCESS -> {
                                        // This is the same flag key the Telegram branch sets, so
                                        // the launcher cannot tell which link completed the task.
                                        val params = Bundle().apply { putBoolean(
                                            "telegram_task_completed",
                                            true
                                        ) }
                                        viewModelScope.launch {
                                            navigationEvents.emit(NavigateToLauncherActivity(params))
                                        }
                                    }
                                    else ->  {
                                        // The server message is shown to the user and also logged.
                                        // If msg is null, the analytics content is the text
                                        // "null".
                                        postMessage(response.msg)
                                        val msg = response.msg
                                        AnalyticsTracker.logEvent("task_tg_reward_fail",
                                            mapOf("content" to msg.toString()))
                                    }
                                }
                            } catch (e: Exception) {
                                // The message can be null, and toString then turns it into "null"
                                // for both postError and the analytics event.
                                val error = e.message.toString()
                                postError(error,e)
                                AnalyticsTracker.logEvent("task_tg_reward_fail",
                                    mapOf("content" to e.message.toString()))
                            }


                        }
                    }
                    "OPEN_TELEGRAM" -> {
                        val link = intent.data["groupUrl"].toString()
                        // This mirrors the Discord branch, but emits a Telegram navigation using
                        // the same "groupUrl" key.
                        CoroutineScope(Dispatchers.Main).launch {
                            navigationEvents.emit(NavigationToTelegram(link))
                        }
                        // Claim the community task reward and report the outcome
                        viewModelScope.launch {
                            try {
                                // The flow matches the Discord branch step for step. Keep the two
                                // branches in sync when either one changes.
                                val response = HomeBannerRepository.completeUserTask("4")
                                val status = ResponseCode.Companion.fromCode(response.code)
                                when (status) {
                                    ResponseCode.SUCCESS -> {
                                        val params = Bundle().apply {
                                            putBoolean("telegram_task_completed", true)
                                        }
                                        viewModelScope.launch {
                                            navigationEvents.emit(NavigateToLauncherActivity(params))
                                        }
                                    }
                                    else ->  {
                                        postMessage(response.msg)
                                        val msg = response.msg
                                        AnalyticsTracker.logEvent("task_tg_reward_fail",
                                            mapOf("content" to msg.toString()))
                                    }
                                }
                            } catch (e: Exception) {
                                val error = e.message.toString()
                                postError(error,e)
                                AnalyticsTracker.logEvent("task_tg_reward_fail",
                                    mapOf("content" to e.message.toString()))
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

    }



}
