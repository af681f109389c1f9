/*
 * Hosts the app's main screen, handing five view models to MainScreen and routing lifecycle,
 * notification and transfer events into them. On create and on each new intent, a MainIntentItem
 * held in SharedDataCache seeds the share id and password in MainViewModel's UI state and starts
 * either a channel-share or a share-id check, depending on SplashActivity.contentType. Download
 * and upload stats become one transferring flag that is sent to both HomeViewModel and
 * DirectoryListViewModel. Resume runs the result, clipboard and share-count checks, and destroy
 * clears the ad singletons and the cached intent item.
 */
package com.cloud.sophon.android.android.activities.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bot.binding.ActionCollector
import app.bot.binding.BackPressedCallback
import app.directory.DirectoryListViewModel
import app.directory3.CheckClipboard
import app.directory3.UpdateShareIdAndSharePwd
import app.files.SharedDataCache
import app.home.HomeModelIntent
import app.home.HomeViewModel
import app.log.JsonLogger
import app.log.LogTags
import app.logging.LogTagger
import app.main.ActivityOnStartEvent
import app.main.ChannelShare
import app.main.CheckIntentShareIdEvent
import app.main.CheckResultLambda
import app.main.LifecycleStartCollector
import app.main.RecordShareCountLambda
import app.main.MainScreen
import app.main.MainViewModel
import app.main.UserTasksFetcher
import app.mainme.MainMeViewModel
import app.pdf.PdfMenuViewModel
import app.ads4.AdLifecycleListener
import app.ads4.AppOpenAdManager
import app.ads4.InterstitialAdLoadManager
import app.ads4.RewardedAdLoader
import analytics.AnalyticsTracker
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.main.h5.MainH5Activity
import com.cloud.sophon.android.android.activities.mission.MissionCenterActivity
import com.cloud.sophon.android.android.activities.splash.SplashActivity
import com.cloud.sophon.android.android.activities.splash.olduser.SplashOldUserActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.H5IntentItem
import com.cloud.sophon.android.android.models.intent.MainIntentItem
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.dto.parameter.DownloadTaskStats
import com.cloud.sophon.android.models.dto.parameter.UploadTaskStats
import kotlinx.coroutines.launch

class MainActivity : DirectoryOperationActivity() {

    /**
     * The getter is renamed because its default JVM name, getMainViewModel, would clash with the
     * private getMainViewModel() function declared below.
     */
    @get:JvmName("mainViewModelValue") private val mainViewModel: MainViewModel by viewModels()
    private val mainEventViewModel: HomeViewModel by viewModels()
    private val shareViewModel  :PdfMenuViewModel by viewModels()
    /**
     * Renamed for the same reason: the default getter name would clash with the private
     * getHomeViewModel().
     */
    @get:JvmName("homeViewModelValue") private val homeViewModel : DirectoryListViewModel by viewModels()
    /**
     * The Lazy is public, and intentItemViewModel delegates to this same Lazy, so both resolve to
     * one MainMeViewModel instance.
     */
    val mainMeViewModelLazy = viewModels<MainMeViewModel>()
    private val intentItemViewModel: MainMeViewModel by mainMeViewModelLazy
    /**
     * Registered as a field initializer, before the activity is created, as
     * registerForActivityResult requires; the empty callback means launched screens report nothing
     * back.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private val backPressCallback = BackPressedCallback(this, 4)
    companion object{

        // Rebuilds the item with its title resolved from the string resource, so MainH5Activity
        // gets a ready string under "extra_web_view_intent_item".
        fun openH5Page(activity: MainActivity, h5IntentItem: H5IntentItem) {
            val url = h5IntentItem.url
            val title = activity.getString(h5IntentItem.titleRes)
            val h5IntentItem2 = H5IntentItem(title = title, url = url)
            val intent = Intent(activity, MainH5Activity::class.java)
            intent.putExtra("extra_web_view_intent_item", h5IntentItem2)
            activity.startActivity(intent)
        }

        fun navigateToMission(activity: MainActivity) {
            // navigateToMission
            LogTagger.jsonLogTag(LogTags)
            val intent = Intent(activity, MissionCenterActivity::class.java)
            activity.activityLauncher?.launch(intent) ?: activity.startActivity(intent)
        }

        // Suspends for as long as the flow keeps collecting; onCreate launches it in
        // lifecycleScope, so collection ends when the activity is destroyed.
        suspend fun collectIntentItems(activity: MainActivity) {
            activity.intentItemViewModel.effectFlow.collect(ActionCollector(activity, 2))
        }
    }
    private fun getMainViewModel(): MainViewModel = mainViewModel

    /** The Files tab's view model, whose operation overlay the main screen shows. */
    override val viewModel: DirectoryListViewModel
        get() = homeViewModel

    /**
     * Public accessors for the private view models, for code that only holds this activity.
     */
    fun mainViewModel(): MainViewModel = mainViewModel

    fun directoryViewModel(): DirectoryListViewModel = homeViewModel

    fun homeViewModel(): HomeViewModel = mainEventViewModel

    fun pdfMenuViewModel(): PdfMenuViewModel = shareViewModel

    @Composable
    override fun ProvideContent() {
        // Argument order matters: main, home-event, PDF menu, directory list, then the MainMe view
        // model.
        MainScreen(getMainViewModel(), mainEventViewModel,shareViewModel,getHomeViewModel(),intentItemViewModel)
    }
    private fun getHomeViewModel(): DirectoryListViewModel = homeViewModel

    /**
     * The flag is the inverse of completion: allTasksCompleted = false gives transferring = true,
     * which both the home state and the directory list receive.
     */
    override fun onDownloadTaskStats(stats: DownloadTaskStats) {
        LogTagger.jsonLogTag(this)
        JsonLogger.logV("MainDownload --> ${stats.allTasksCompleted}")
        val transferring = !stats.allTasksCompleted
        mainEventViewModel.onIntent(HomeModelIntent.ActionDownloadingState(transferring))
        homeViewModel.handleIntent(app.directory.DownloadStatsChange(transferring))
    }

    /**
     * Mirrors the download handler, with upload intents in place of download ones.
     */
    override fun onUploadTaskStats(stats: UploadTaskStats) {
        LogTagger.jsonLogTag(this)
        JsonLogger.logV("MainUpload --> ${stats.allTasksCompleted}")
        val transferring = !stats.allTasksCompleted
        mainEventViewModel.onIntent(HomeModelIntent.ActionUploadingState(transferring))
        homeViewModel.handleIntent(app.directory.UploadStatsChange(transferring))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 记录 onCreate 开始时间
        val startTime = System.currentTimeMillis()
        LogTagger.jsonLogTag(this)
        // Logs the elapsed time since MyApplication.startTimeMillis was recorded.
        JsonLogger.logV("MainActivity onCreate 开始时间: ${startTime - MyApplication.startTimeMillis}ms")
        
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        handleIntentItem()
        // Launched on lifecycleScope, so it is cancelled with the activity.
        lifecycleScope.launch { LifecycleStartCollector(this@MainActivity)() }
        UserRepository.currentUser?.let { JsonLogger.logObjects("user", it) }
        // 添加 BackPressedCallback
        onBackPressedDispatcher.addCallback(this,backPressCallback)
        lifecycleScope.launch { collectIntentItems(this@MainActivity) }
        // The "== true" check also covers a null instance, in which case no old-user guide is
        // opened.
        if (AdLifecycleListener.instance?.shouldShowOldUserGuide() == true) {
            val intent= Intent(this, SplashOldUserActivity::class.java)
            activityLauncher?.launch(intent) ?: startActivity(intent)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // 主页面销毁
        AnalyticsTracker.logEvent("app_close", emptyMap())
        // 清理插屏广告数据
        val interstitialManager = InterstitialAdLoadManager.getInstance()
        // Each ad singleton drops its callback, ad and state flags so that nothing stays bound to
        // this destroyed activity and the next load starts from idle.
        interstitialManager.setCallback(null)
        // Clearing the callback first keeps a late ad event from reaching this destroyed activity.
        interstitialManager.resetState()
        // 清理全局广告实例
        LogTagger.jsonLogTag(LogTags)
        // 清理激励视频广告数据
        RewardedAdLoader.getInstance().rewardedAd = null
        RewardedAdLoader.reset()
        // 清理全局激励视频广告实例
        LogTagger.jsonLogTag(LogTags)
        // 清理开屏广告数据
        AppOpenAdManager.getInstance().reset()
        // 清理全局广告实例
        LogTagger.jsonLogTag(LogTags)
        // 清理 SharedDataCache
        SharedDataCache.removeData("extra_main_intent_item_type")

    }
    /**
     * setIntent comes before handleIntentItem so that getBooleanExtra reads the new intent rather
     * than the one the activity was created with.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntentItem()
    }
    override fun onResume() {
        super.onResume()
        // 记录页面可交互的时间（onResume 后页面可以接收用户输入）
        val resumedTime = System.currentTimeMillis()
        // Time from application start to the first interactive frame, logged on every resume, not
        // just the first.
        val totalTime = resumedTime - MyApplication.startTimeMillis
        LogTagger.jsonLogTag(this)
        JsonLogger.logV("首页可交互总耗时: ${totalTime}ms")
        
        // Runs on each resume, so a server that stopped while in the background is started again.
        startServerIfNotRunning()
        val mainViewModel = getMainViewModel()
        mainViewModel.viewModelScope.launch {
            CheckResultLambda(mainViewModel)()
        }
        // Back in front: a share code or channel link on the clipboard is looked up (DirectoryViewModel.checkClipboardContent).
        viewModel.handleIntent(CheckClipboard)
        // The share count is recorded only for a user with an id and no affiliate code; for
        // example, userId "u1" with a null affiliateCode launches
        // RecordShareCountLambda(mainViewModel, "u1").
        val userDto = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
        userDto?.userId?.let {
            val userDto = UserDto.fromEntity(UserRepository.currentUser, UserStorageManager.cachedEntity)
            if (userDto?.affiliateCode.isNullOrEmpty()) {
                mainViewModel.viewModelScope.launch {
                    RecordShareCountLambda(mainViewModel, it)()
                }
            }
        }
        AnalyticsTracker.logEvent("open_home_page", mapOf("content" to "open_home_page")) // 首页进入
    }


    override fun onStart() {
        super.onStart()
        val mainViewModel = getMainViewModel()
        // Sent on every start, including each return from the background.
        mainViewModel.handleIntent(ActivityOnStartEvent.instance)
    }


    override fun onNotificationChannel(channelId: String) {
        super.onNotificationChannel(channelId)
        val mainViewModel = getMainViewModel()
        // A notification channel id is handled as a channel share with false as its flag, whereas
        // handleIntentItem passes true.
        mainViewModel.handleIntent(app.main.ChannelShare(channelId, false))
    }

    /**
     * Reads the pending MainIntentItem from SharedDataCache rather than from the intent; only the
     * success-dialog flag comes from the intent extras.
     */
    private fun handleIntentItem() {
        val item = SharedDataCache.cache["extra_main_intent_item_type"] as? MainIntentItem
        val isShowSuccessDialog = intent.getBooleanExtra("isShowSuccessDialog", false)
        val mainViewModel = getMainViewModel()
        mainViewModel.viewModelScope.launch {
            // The user-task fetch is launched on every call, both on create and on each new
            // intent.
            UserTasksFetcher()()
        }
        JsonLogger.logObjects( "MainIntentItem", item)
        // With no cached item, only the success-dialog flag below is updated.
        item?.let {
            mainViewModel._uiState.value = mainViewModel._uiState.value.copy(
                shareId = it.shareId,
                sharePwd = it.sharePwd
            )
                JsonLogger.logObjects("checkShareId", it.shareId)
                // A null shareId still stores the item's values in the UI state but starts no
                // check.
                it.shareId?.let { shareId ->
                mainViewModel.handleIntent(UpdateShareIdAndSharePwd(shareId, it.sharePwd ?: ""))
                // Loading is switched on before the check starts.
                mainViewModel.loadingFlow.value = true
                // contentType 1 sends the id as a channel share with true as its flag; any other
                // value runs the share-id check from the UI state.
                if (SplashActivity.contentType == 1) {
                    mainViewModel.handleIntent(app.main.ChannelShare(shareId, true))
                } else {
                    mainViewModel.handleIntent(CheckIntentShareIdEvent.instance)
                }
                LogTagger.jsonLogTag(mainViewModel)
                JsonLogger.logV("checkClipboardContent checkShareId" + SplashActivity.contentType + "=====" + shareId)
            }
        }
        // Set on every call, so a new intent without the extra resets the dialog flag to false.
        mainViewModel._uiState.value = mainViewModel._uiState.value.copy(
            isShowSuccessDialog = isShowSuccessDialog
        )

    }

}
