package app.h5.state

import analytics.AnalyticsTracker
import android.os.Bundle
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

class WebViewModel : MessageViewModel() {

    private val uiState = MutableStateFlow(MainH5Model(0, "", "", false))
    val publicState = uiState

    private val events = MutableSharedFlow<H5NavigationEvent>()
    val sharedEvents: SharedFlow<H5NavigationEvent> = events.asSharedFlow()



    fun onJsEvent(intent: JsEventCallback) {
        when (intent) {
            ResetEvent -> {
                uiState.value = uiState.value.copy(isLoading = false)
            }
            else -> {
                LogTags.tagOf(this)
                JsonLogger.logVerbose("BaseWebView EventName: ${intent.eventName}, event: ${intent.data.keys} <-> ${intent.data.values}")
                when (intent.eventName) {
                    "SHARE_LINK" -> {
                        val targetUrl = intent.data["link"].toString()
                        CoroutineScope(Dispatchers.Main).launch {
                            events.emit(NavigateToShareEvent(targetUrl))
                        }
                    }
                    "STRIPE_RESULT" -> {
                        val value = intent.data["payState"].toString()
                        LogTags.tagOf(this)
                        JsonLogger.logVerbose("BaseWebView onJsEvent stripe pay state : ${value.toBoolean()}")
                        val stripePayState = value.equals("success", ignoreCase = true)
                        val params = Bundle().apply { putParcelable(
                            "extra_h5_stripe_pay_state",
                            StripePayState(state = stripePayState)
                        ) }
                        viewModelScope.launch {
                            events.emit(NavigateToLauncherEvent(params))
                        }
                    }
                    "OPEN_DISCORD" -> {
                        val link = intent.data["groupUrl"].toString()
                        CoroutineScope(Dispatchers.Main).launch {
                            events.emit(NavigateToDiscordEvent(link))
                        }
                        // Claim the community task reward and report the outcome
                        viewModelScope.launch {
                            try {
                                val bannerRepository = HomeBannerRepository.instance
                                val response = bannerRepository.fetchBannerListByKey("4")
                                val status = ResponseCode.Companion.fromCode(response.code)
                                when (status) {
                                    ResponseCode.SUCCESS -> {
                                        val params = Bundle().apply { putBoolean(
                                            "telegram_task_completed",
                                            true
                                        ) }
                                        viewModelScope.launch {
                                            events.emit(NavigateToLauncherEvent(params))
                                        }
                                    }
                                    else ->  {
                                        postMessage(response.msg)
                                        val msg = response.msg
                                        AnalyticsTracker.logEvent("task_tg_reward_fail",
                                            mapOf<String,Any?>("content" to msg))
                                    }
                                }
                            } catch (e: Exception) {
                                val error = e.message.toString()
                                postError(error,e)
                                AnalyticsTracker.logEvent("task_tg_reward_fail",
                                    mapOf<String,Any?>("content" to e.message.toString()))
                            }


                        }
                    }
                    "OPEN_TELEGRAM" -> {
                        val link = intent.data["groupUrl"].toString()
                        CoroutineScope(Dispatchers.Main).launch {
                            events.emit(NavigateToTelegramEvent(link))
                        }
                        // Claim the community task reward and report the outcome
                        viewModelScope.launch {
                            try {
                                val bannerRepository = HomeBannerRepository.instance
                                val response = bannerRepository.fetchBannerListByKey("4")
                                val status = ResponseCode.Companion.fromCode(response.code)
                                when (status) {
                                    ResponseCode.SUCCESS -> {
                                        val params = Bundle().apply {
                                            putBoolean("telegram_task_completed", true)
                                        }
                                        viewModelScope.launch {
                                            events.emit(NavigateToLauncherEvent(params))
                                        }
                                    }
                                    else ->  {
                                        postMessage(response.msg)
                                        val msg = response.msg
                                        AnalyticsTracker.logEvent("task_tg_reward_fail",
                                            mapOf<String,Any?>("content" to msg))
                                    }
                                }
                            } catch (e: Exception) {
                                val error = e.message.toString()
                                postError(error,e)
                                AnalyticsTracker.logEvent("task_tg_reward_fail",
                                    mapOf<String,Any?>("content" to e.message.toString()))
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

    }



}
