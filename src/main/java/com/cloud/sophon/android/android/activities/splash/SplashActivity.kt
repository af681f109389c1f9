package com.cloud.sophon.android.android.activities.splash

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ads4.AppOpenAdManager
import analytics.AnalyticsTracker
import app.download.UserRepository
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.activities.browser.browser.BrowserWebActivity
import com.cloud.sophon.android.android.activities.channel.bean.ShortDramaListViewItem
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem
import com.cloud.sophon.android.android.models.intent.SplashShareItem
import app.files.SharedDataCache
import json.JsonSerializer
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.log.JsonLogger
import logging.LogTag
import splash.SplashDelayedFinish
import splash.SplashFinishWaiter
import splash.SplashScreen
import splash.SplashStartedWaiter
import splash.SplashViewModel

class SplashActivity : BaseActivity() {
    val viewModel by viewModels<SplashViewModel>()
    val config: AppOpenAdManager = AppOpenAdManager.getInstance()

    @Composable
    override fun ProvideContent() {
        // LaunchedEffect(Unit) runs once each time this content enters composition and logs
        // "app_open" with no parameters.
        LaunchedEffect(Unit) {
            AnalyticsTracker.logEvent(
                "app_open",
                emptyMap(),
            )
        }
        SplashScreen(viewModel = viewModel)
    }

    /**
     * Set at the very top of onCreate, before super. navigateAfterMinimumDelay subtracts it from
     * the current time to get how long the splash has been shown.
     */
    var startTimeMillis: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {


        // 记录启动页开始时间
        startTimeMillis = System.currentTimeMillis()
        // 计算启动页开始的时间
        LogTag.of(this)
        // Logs the time elapsed since MyApplication.startTimeMillis.
        JsonLogger.logVerbose(
            "启动页 onCreate 开始时间: ${startTimeMillis - MyApplication.startTimeMillis}ms",
        )

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

         // Hardware acceleration is cleared only below API 26.
         if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
             window?.clearFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
         }

        // bscData is only logged. The other two extras choose the short-drama path.
        var bandData = intent.getStringExtra("type")
        var thirdPartytudongData = intent.getStringExtra("short_drama")
        val bscData = intent.getStringExtra("data")
        JsonLogger.instance.logObjects("bstrData", bandData, thirdPartytudongData, bscData)


        // TextUtils.isEmpty is true for null or "", so both extras must hold text.
        if (!TextUtils.isEmpty(bandData) && !TextUtils.isEmpty(thirdPartytudongData)) {

            // A MAIN/LAUNCHER start while this activity is not the task root opens the drama
            // browser at once and finishes.
            if (!isTaskRoot) {
                val intent: Intent = intent
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    action != null && action ==
                    Intent.ACTION_MAIN
                ) {
                    // 如果当前Activity不是任务栈的根
                    // 且这个Activity接受的Intent是ACTION_MAIN和CATEGORY_LAUNCHER的话
                    openShortDramaBrowser(bandData!!, thirdPartytudongData!!)
                    finish()
                }
            }
            // SplashDelayedFinish gets both strings wrapped in Ref.ObjectRef. The return that
            // follows skips deep-link parsing, the uiState update and initUser.
            lifecycleScope.launch {
                SplashDelayedFinish(
                    this@SplashActivity,
                    Ref.ObjectRef<String>().apply { element = bandData },
                    Ref.ObjectRef<String>().apply { element = thirdPartytudongData },
                )()
            }
            return
        }

        // 在协程中启动任务
        lifecycleScope.launch {
            SplashStartedWaiter(this@SplashActivity)()
        }

        //深度解析路由
        var bscShareId: String? = null
        var bhkPassword: String? = null
        val data: Uri? = intent?.data
        if (data != null) {
            val scheme = data.scheme
            val host = data.host
            val path = data.path
            // contentType lives in the companion, so it is shared by all instances. It is reset to
            // 0 for every intent that carries data.
            contentType = 0
            LogTag.of(this)
            JsonLogger.logVerbose("handleIntent full uri = $data")
            if (scheme.equals("sophon") && host.equals("share") && path.equals("/content")) {
                bscShareId = data.getQueryParameter("shareId")
                bhkPassword = data.getQueryParameter("password")
                LogTag.of(this)
                // The password is logged as "***" when present and as null otherwise.
                JsonLogger.logVerbose("handleIntent shareId = $bscShareId  , password = ${bhkPassword?.let { "***" }}")
            }
            if (scheme.equals(
                    "sophon",
                ) && host.equals("channel") && path.equals("/content")
            ) {
                bscShareId = data.getQueryParameter("channelId")
                bhkPassword = data.getQueryParameter("password")
                contentType = 1
                LogTag.of(this)
                JsonLogger.logVerbose("handleIntent channelId = $bscShareId  , password = ${bhkPassword?.let { "***" }}")
            }
        }
        // Without a matching link, both values stay null.
        val item = SplashShareItem(bscShareId, bhkPassword)
        val uiState = viewModel.uiState
        uiState.value = uiState.value.copy(
            shareId = item.shareId,
            sharePwd = item.password,
        )
        // isLoading is set in a second copy, after the share fields are written.
        uiState.value = uiState.value.copy(
            isLoading = true,
        )
        viewModel.viewModelScope.launch {
            // initUser runs in the view model's scope, not the activity's.
            viewModel.initUser()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 计算启动页销毁的时间
        LogTag.of(this)
        val endTime = System.currentTimeMillis()
        JsonLogger.logVerbose("启动页 onCreate 开始时间-------onDestroy: ${endTime - MyApplication.startTimeMillis}ms")
    }

    override fun onResume() {
        super.onResume()
        // 计算启动页恢复的时间
        LogTag.of(this)
        val endTime = System.currentTimeMillis()
        JsonLogger.logVerbose("启动页 onResume 时间: ${endTime - MyApplication.startTimeMillis}ms")
    }

    /**
     * Only type "short_drama" does anything. Any other type returns without starting an activity.
     */
    fun openShortDramaBrowser(type: String, bstr: String) {
        if (type == "short_drama") {
            //短剧
            val drama = try {
                // A parse exception or a null result returns early, so no browser is opened.
                JsonSerializer(1).fromJson(ShortDramaListViewItem::class.java, bstr) as ShortDramaListViewItem?
            } catch (e: Exception) {
                null
            } ?: return
            val browserWebIntentItem = BrowserWebIntentItem(
                title = drama.title,
                url = drama.resourceUrl,
                stringId = "",
                type = BrowserIntentType.DATA,
            )
            val intent = Intent(this, BrowserWebActivity::class.java)
            // The intent itself carries no extras. BrowserWebActivity's data is placed in
            // SharedDataCache under "extra_browser_intent_item_type".
            SharedDataCache.putData(
                browserWebIntentItem,
                "extra_browser_intent_item_type",
            )
            startActivity(intent)
        }
    }

    fun navigateToMainOrLoginSelect(item: SplashShareItem) {
        // The log copies the item with the password set to null.
        Log.i(
            "TAG",
            "navigateToMainOrLoginSelectActivity: "
                    + JsonSerializer(1).toJson(
                SplashShareItem(item.shareId, null),
            ),
        )
        // Routing happens for a MAIN/LAUNCHER start, or a link (VIEW with data, as onCreate reads it), at the
        // task root. Any other start just finishes the splash.
        if (isTaskRoot) {
            val intent = this.intent
            // && binds tighter than ||, so the test is intent != null and either (MAIN with
            // LAUNCHER) or (VIEW with data). For example, a VIEW intent with no data fails the
            // test and reaches finish below.
            if (intent != null
                && (Intent.ACTION_MAIN == intent.action
                && intent.categories != null && intent.categories!!
                    .contains(Intent.CATEGORY_LAUNCHER)
                || Intent.ACTION_VIEW == intent.action && intent.data != null)
            ) {
                // 冷启动 - 正常流程
                LogTag.of(this)
                    // With no current user, the login-select item, if any, is cached under the
                    // LoginSelectActivity class string before that screen starts.
                    if (UserRepository.currentUser == null) {
                        val loginSelectIntentItem = item.toLoginSelectIntentItem()
                        val loginSelectIntent = Intent(
                            this,
                            LoginSelectActivity::class.java,
                        )
                        loginSelectIntentItem?.let {
                            SharedDataCache.putData(
                                it,
                                LoginSelectActivity::class.java.toString(),
                            )
                        }
                        startActivity(loginSelectIntent)
                    } else {
                        // launchStartupTask runs only when a user exists and the application is a
                        // MyApplication.
                        if (application is MyApplication) {
                            (application as MyApplication).launchStartupTask()
                        }
                            LogTag.of(this)
                            JsonLogger.logVerbose("启动页 onCreate 开始时间-------ShowSplashAd: ${System.currentTimeMillis() - MyApplication.startTimeMillis}ms")
                            val mainIntentItem = item.toMainIntentItem()
                            val mainIntent = Intent(
                                this,
                                MainActivity::class.java,
                            )
                            mainIntentItem?.let {
                                SharedDataCache.putData(
                                    it,
                                    "extra_main_intent_item_type",
                                )
                            }
                            startActivity(mainIntent)
                    }

                // Skips finish when the activity is already finishing.
                if (isFinishing) {
                    return
                }
                finish()
                return
            }
        }
        // 从后台恢复 - 直接结束 SplashActivity
        LogTag.of(this)
        // Reached when not task root or when the intent fails the action check.
        finish()
    }

    companion object {
        var contentType: Int = 0

        @JvmStatic
        fun navigateAfterMinimumDelay(activity: SplashActivity, item: SplashShareItem) {
            // 启动页至少停留 1.5 秒
            val diffTime = System.currentTimeMillis() - activity.startTimeMillis
            // With diffTime 400, SplashFinishWaiter gets 400. With 2000, navigation happens right
            // away after the timing log.
            if (diffTime < 1500) {
                activity.lifecycleScope.launch {
                    SplashFinishWaiter(
                        diffTime,
                        activity,
                        item,
                    )(this)
                }
            } else {
                val currentTimeMillis = System.currentTimeMillis()
                LogTag.of(activity)
                JsonLogger.logVerbose(
                    "启动页结束时间: ${currentTimeMillis - MyApplication.startTimeMillis}ms" +
                        ", 启动页总耗时: ${currentTimeMillis - activity.startTimeMillis}ms",
                )
                activity.navigateToMainOrLoginSelect(item)
            }
        }
    }
}
