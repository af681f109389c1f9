/*
 * Shows the save result screen and settles, on entry, whether an interstitial ad plays before the
 * page closes. onCreate loads the DirectoryIntentItem extra into the view model and launches two
 * coroutines: checkAndShowAd, and the started-state action loop. It also registers a back handler
 * and gives the shared ad manager a callback. Each ad outcome (shown then dismissed, failed to
 * load, conditions unmet, exception) ends in exitPage. adShowing is set by the ad callbacks and
 * cleared on dismissal and on destroy.
 */
package com.cloud.sophon.android.android.activities.channel.detail.save

import app.ads4.SignUpUiState
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import app.channel.save.checkInterstitialAdCoroutine
import kotlinx.coroutines.coroutineScope
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.ads4.InterstitialAdLoadManager
import app.channel.save.SaveScreen
import app.channel.save.SaveViewModel
import app.channel.save.repeatOnStartedLambda
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import kotlinx.coroutines.launch

class SaveActivity : BaseActivity() {

    val viewModel: SaveViewModel by viewModels()

    // 获取广告加载管理器实例
    val adManager = InterstitialAdLoadManager.getInstance()

    // 添加一个标志位，用于跟踪广告是否正在展示
    var adShowing = false

    // 使用 OnBackPressedCallback 处理返回键
    private val backPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ServiceUtils.logTagFor(this@SaveActivity)
                JsonLogger.d("返回键被按下，关闭页面")
                // 关闭当前页面
                finish()
            }
        }

    @Composable
    override fun ProvideContent() {
        SaveScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // 从Intent中获取 DirectoryIntentItem
        val directoryIntentItem: DirectoryIntentItem? =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("extra_directory_stack_intent_item", DirectoryIntentItem::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("extra_directory_stack_intent_item") as? DirectoryIntentItem
            }
        // 设置viewModel的intentItem
        if (directoryIntentItem != null) {
            viewModel.initWithIntent(directoryIntentItem)
        }

        lifecycleScope.launch {
            checkAndShowAd()
        }
        // The screen's actions (open the folder, play the video) are carried out while started.
        lifecycleScope.launch { repeatOnStartedLambda(this@SaveActivity) }

        MyApplication.ready = false

        // 注册返回键回调
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        ServiceUtils.logTagFor(this)
        JsonLogger.d("开始初始化插屏广告管理器")
        // 设置广告回调
        val adCallback = object : SignUpUiState {
            override fun onAdShowed() {
                // 标记广告正在展示
                ServiceUtils.logTagFor(this@SaveActivity)
                JsonLogger.d("广告回调，标记广告正在展示")
                adShowing = true
            }

            // The page closes whether the ad failed to load or was shown and dismissed.
            override fun onAdFailedToLoad() = onAdDismissed()

            override fun onAdDismissed() {
                // 广告关闭后关闭当前页面
                ServiceUtils.logTagFor(this@SaveActivity)
                JsonLogger.d("广告回调，关闭页面")

                // 标记广告不再展示
                adShowing = false

                // 确保在广告关闭后关闭页面
                JsonLogger.d("广告回调，关闭页面")
                exitPage()
            }
        }

        // 设置广告管理器的回调
        adManager.setCallback(adCallback)

        ServiceUtils.logTagFor(this)
        JsonLogger.d("插屏广告管理器初始化完成，回调已设置")
    }

    /**
     * Picks one of three paths. A preloaded ad is shown at once. With no preloaded ad but
     * conditions met, showAd is triggered and the page waits for the callback. Otherwise the page
     * exits. For example, isAdReady false and checkShowConditions false leads straight to
     * exitPage.
     */
    suspend fun checkAndShowAd() {
        try {
            // 使用广告管理器检查广告状态
            val isAdReady = adManager.isAdReady()
            ServiceUtils.logTagFor(this)
            JsonLogger.d("检查预加载广告状态: $isAdReady")

            if (isAdReady) {
                // 如果有预加载的广告，直接展示
                ServiceUtils.logTagFor(this)
                JsonLogger.d("发现预加载的广告，立即展示")
                // The completion lambda is empty; closing the page after the ad relies on
                // onAdDismissed in the callback set in onCreate.
                adManager.show(this) { }
            } else {
                // 检查是否满足展示条件
                if (adManager.checkShowConditions()) {
                    ServiceUtils.logTagFor(this)
                    JsonLogger.d("没有预加载广告但可以展示，触发加载")
                    // The page stays open here until the callback reports either dismissal or a
                    // load failure, and both paths call exitPage.
                    adManager.showAd()
                } else {
                    ServiceUtils.logTagFor(this)
                    JsonLogger.d("插屏广告展示条件不满足，直接关闭页面")
                    exitPage()
                }
            }
        } catch (e: Exception) {
            ServiceUtils.logTagFor(this)
            JsonLogger.e("处理广告展示请求时发生错误，直接关闭页面", e)
            exitPage()
        }
    }

    /** Leaving the page goes through the exit interstitial when it may be shown. */
    suspend fun showExitInterstitial() {
        // coroutineScope supplies a child scope and suspends until everything started in it
        // completes.
        coroutineScope { checkInterstitialAdCoroutine(this@SaveActivity, this) }
    }

    /**
     * 关闭页面的辅助方法
     */
    fun exitPage() {
        // exitPage is reached from the ad close callback, the failed-condition path and the
        // exception path, so the isFinishing check keeps finish from running twice.
        if (!this.isFinishing) {
            finish()
        }
    }

    /**
     * Only resets the flag here; the callback registered on the shared manager is not cleared in
     * this method.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceUtils.logTagFor(this)
        JsonLogger.d("清理广告资源")
        // 标记广告不再展示
        adShowing = false
    }

    companion object {
        /**
         * Opens the save result page for the items saved to [item]'s folder.
         */
        @JvmStatic
        fun startSaveActivity(context: Context, item: DirectoryIntentItem) {
            // The extra key must match the one read in onCreate, or the view model is left
            // uninitialized.
            val intent = Intent(context, SaveActivity::class.java)
            intent.putExtra("extra_directory_stack_intent_item", item)
            context.startActivity(intent)
        }
    }
}
