package ads.reward

import androidx.lifecycle.viewModelScope
import app.ads.load.adDetailsQuery
import app.log.JsonLogger
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ToastIconType
import com.cloud.sophon.android.models.enums.BusinessConfigAdsType
import com.cloud.sophon.android.models.results.UserTasksResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * The task center (MissionCenterActivity): the user's reward tasks, and the rewarded ad that a watch-ad task plays,
 * tried config by config (AdMob or AppLovin MAX) until one is shown. Telegram (4) and share (5) tasks open their
 * page, which reports back whether the task was done; the ad task is credited by the server once the ad granted its
 * reward.
 */
class RewardAdViewModel : MessageViewModel() {

    val uiState = MutableStateFlow(
        MissionCenterModel(
            isOperationLoading = false,
            isLoading = true,
            missionList = emptyList(),
            currentAdTaskType = -1,
            list = emptyList(),
            enableList = false,
            showDialog = false
        )
    )
    val state: StateFlow<MissionCenterModel> = uiState.asStateFlow()

    /** Carried out by MissionCenterActivity (MissionStateObserver). */
    val eventFlow = MutableSharedFlow<AdEventBase>()

    /** The rewarded-ad sources, in priority order (ItemOrderComparator); adIndex is the one being tried. */
    var adConfigs: List<AdConfig> = emptyList()
    var adIndex = 0
    var retryCount = 0
    var isRetrying = false
    val retryDelay = 1000L

    /** The Telegram page reported the task done (the screen's result callback); credited when the screen resumes. */
    var isTelegramTaskCompleted = false

    /** The share page reported the files shared; credited when the screen resumes. */
    var isShareFilesTaskCompleted = false

    /** Some task was credited while the screen was open, which the caller learns on the way back. */
    private var taskCompleted = false

    /** The task whose ad is playing, as the ad analytics name it. */
    val currentScene: String get() = sceneForTaskType(uiState.value.currentAdTaskType)

    fun sceneForTaskType(taskType: Int): String = taskType.toString()

    fun handleIntent(intent: Any) {
        when (intent) {
            ClearErrorIntent -> viewModelScope.launch { FetchTasksAction(this@RewardAdViewModel)() }
            is MissionItemClick -> onTaskClick(intent.item)
            RetryLoadIntent -> viewModelScope.launch { EmitDismissEvent(this@RewardAdViewModel)() }
            RewardClaimIntent -> claimReward()
            AdFailedIntent, AdLoadState -> onAdFailed()
            OpenMissionAction, CloseMissionAction -> leave()
        }
    }

    /** The rewarded configs of the business config, each of which the screen can play. */
    suspend fun loadAdConfigs() {
        val details = withContext(Dispatchers.IO) { adDetailsQuery() }
        adConfigs = details
            .filter { it.scene == BusinessConfigAdsType.REWARDED.type && it.sceneEnabled == 1L && it.unitId != null && it.adType != null }
            .map { AdConfig(it.adType!!, it.unitId!!, it.priority?.toInt() ?: Int.MAX_VALUE) }
            .distinctBy { it.adId }
            .sortedWith(ItemOrderComparator())
        adIndex = 0
        EmitRefreshEvent(this)()
    }

    fun setTaskType(taskType: Int, reason: String) {
        JsonLogger.logVerbose("setTaskType $taskType ($reason)")
        uiState.value = uiState.value.copy(currentAdTaskType = taskType)
    }

    /** Back on screen: no ad is being fetched any more. */
    fun resetAdState() {
        adIndex = 0
        retryCount = 0
        isRetrying = false
        uiState.value = uiState.value.copy(isOperationLoading = false)
    }

    /** One more of the day's completions of this task type; the ad task also hands its result back at once. */
    fun updateTaskProgress(taskType: Int) {
        val isAdTask = taskType == uiState.value.currentAdTaskType
        uiState.value = uiState.value.copy(list = uiState.value.list.map {
            if (it.taskType != taskType) it else {
                val count = minOf(it.completedCount + 1, it.maxPerDay)
                it.copy(completedCount = count, isCompleted = count >= it.maxPerDay)
            }
        })
        taskCompleted = true
        if (isAdTask) viewModelScope.launch { AdTaskCompletionEmitter(this@RewardAdViewModel).run() }
    }

    fun tryNextAd() {
        adIndex++
        retryCount = 0
        if (adIndex < adConfigs.size) {
            viewModelScope.launch { requestAd() }
        } else {
            setTaskType(-1, "no ad left")
            uiState.value = uiState.value.copy(isOperationLoading = false)
            showToast(R.string.ad_loading_error, ToastIconType.WARNING)
        }
    }

    private fun onTaskClick(task: UserTasksResult) {
        if (task.isCompleted || uiState.value.isOperationLoading) return
        when (task.taskType) {
            4 -> viewModelScope.launch { EmitTaskLink(this@RewardAdViewModel, task)() }
            5 -> viewModelScope.launch { EmitLoadingEvent(this@RewardAdViewModel)() }
            else -> {
                setTaskType(task.taskType, "MissionItemClick")
                adIndex = 0
                retryCount = 0
                if (adConfigs.isEmpty()) {
                    tryNextAd()
                } else {
                    uiState.value = uiState.value.copy(isOperationLoading = true)
                    viewModelScope.launch { requestAd() }
                }
            }
        }
    }

    /** An AdMob ad is loaded before it is shown; an AppLovin ad is shown, or loaded first when not ready. */
    private suspend fun requestAd() {
        val config = adConfigs[adIndex]
        if (config.adType.lowercase(Locale.ROOT) == "admob") {
            EmitAdEvent(this, config)()
        } else {
            LoadNextAd(adConfigs, this)()
        }
    }

    /** An AdMob load is tried once more before the next config; AppLovin goes straight on. */
    private fun onAdFailed() {
        if (uiState.value.currentAdTaskType == -1) return
        val config = adConfigs.getOrNull(adIndex)
        if (config != null && config.adType.lowercase(Locale.ROOT) == "admob" && retryCount < 1 && !isRetrying) {
            retryCount++
            isRetrying = true
            viewModelScope.launch { RetryAdLoader(this@RewardAdViewModel).load() }
        } else {
            tryNextAd()
        }
    }

    private fun claimReward() {
        val taskType = uiState.value.currentAdTaskType
        if (taskType == -1) return
        uiState.value = uiState.value.copy(isOperationLoading = true)
        viewModelScope.launch { UserTaskSubmitter(taskType.toString(), this@RewardAdViewModel).submit() }
    }

    private fun leave() {
        viewModelScope.launch {
            if (taskCompleted) TaskCompletedEmitter(this@RewardAdViewModel).emit() else EmitCloseEvent(this@RewardAdViewModel)()
        }
    }
}
