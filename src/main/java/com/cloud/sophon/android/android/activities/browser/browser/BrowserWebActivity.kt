/*
 * Hosts the browser screen, drawing BrowserScreen from a BrowserWebViewModel. Its input item comes
 * from SharedDataCache under extra_browser_intent_item_type, not from the Intent. When present,
 * the item goes to the view model with the browser_preferences file, and its title is checked for
 * a share code. onDestroy dismisses the share code dialog, removes the cache entry, and
 * unregisters from ActivityStack2, undoing what onCreate set up.
 */
package com.cloud.sophon.android.android.activities.browser.browser

import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import app.ads4.ActivityStack2
import app.browser.BrowserScreen
import app.browser.BrowserWebViewModel
import app.browser.CheckShareCode
import app.browser.DismissShareCodeDialog
import app.browser.lifecycleCollectLambda
import app.core.base.CommonUtils
import app.edgetoedge.EdgeToEdgeHelper
import app.files.SharedDataCache
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import kotlinx.coroutines.launch
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem

class BrowserWebActivity : DirectoryOperationActivity() {
    /**
     * 浏览器 ViewModel
     */
    override val viewModel: BrowserWebViewModel by viewModels()

    /**
     *  SharedPreferences 文件名
     */
    private val prefsName: String = "browser_preferences"

    /**
     * The callback is empty, so results of activities launched through this are dropped.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    @Composable
    override fun ProvideContent() {
        BrowserScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 边到边显示
        EdgeToEdgeHelper.enable(this)
        // 添加到活动栈
        ActivityStack2.addActivity(this)

        // 从缓存获取 Intent 数据
        val intent = SharedDataCache.cache["extra_browser_intent_item_type"] as? BrowserWebIntentItem
        // 初始化 SharedPreferences
        val sharedPreferences: SharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE)
        
        // A missing entry, or one that is not a BrowserWebIntentItem, gives null through as?, and
        // the view model gets nothing.
        intent?.let { item ->
            viewModel.handleBrowserIntent(item, sharedPreferences)
        }

        lifecycleScope.launch { lifecycleCollectLambda(this@BrowserWebActivity) }
        if (intent != null) {
            checkShareUrl(intent.title)
        }
    }

    override fun onDestroy() {
        // Sent while the activity is still alive, before super.onDestroy.
        viewModel.handleDirectoryIntent(DismissShareCodeDialog())
        super.onDestroy()
        // Removing the entry here means a later launch does not pick up this item again.
        SharedDataCache.removeData("extra_browser_intent_item_type")
        ActivityStack2.removeActivity(this)
    }

    private fun checkShareUrl(text: String) {
        // When CommonUtils.enabled is true the share-code check is skipped entirely.
        if (CommonUtils.enabled) return
        try {
            ServiceUtils.logTagFor(this)
            JsonLogger.logVerbose("BrowserWebActivity text = $text")
            // An empty title sends no CheckShareCode.
            if (text.isNotEmpty()) {
                viewModel.handleDirectoryIntent(
                    CheckShareCode(text)
                )
            }
        } catch (e: Exception) {
            // Errors are only printed, so onCreate finishes normally even if the check throws.
            e.printStackTrace()
        }
    }
}
