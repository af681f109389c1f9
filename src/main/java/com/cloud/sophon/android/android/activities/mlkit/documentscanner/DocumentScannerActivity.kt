/*
 * Builds a document from scanned images, picked images or an existing PDF. onCreate reads a
 * DocumentScannerIntentItem and, for non-PDF sources, names the file from a prefix chosen by the
 * source plus a timestamp. It then starts either a PDF preview action or an image-loading action,
 * along with interstitial ad loading, all in the view model's scope. A callback set on the
 * InterstitialAdLoadManager writes openAdId into UI state and is cleared on destroy only when the
 * activity is finishing. Files picked through the parent DirectoryOperationActivity go to the view
 * model as SystemFileSelectResult, and results from the edit-PDF screen go to
 * EditPdfResultCallback.
 */
package com.cloud.sophon.android.android.activities.mlkit.documentscanner

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import app.ads4.SignUpUiState
import app.ads4.InterstitialAdLoadManager
import app.ads4.ActivityStack3
import app.browser.IntentExtras
import com.cloud.sophon.android.models.enums.InterstitialPosition
import app.documentscanner.ActivityDestroyEvent
import app.documentscanner.EditPdfViewModel
import app.documentscanner.LoadDocumentImagesAction
import app.documentscanner.loadInterstitialAdSuspend
import app.documentscanner.OpenPdfPreviewAction
import app.documentscanner.StartedLifecycleCollector
import app.documentscanner.SystemFileSelectResult
import app.documentscanner.DocumentScannerScreen
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.webview.AppContextHolder

import billing.DocumentScanner

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.enums.DocumentScannerFromType
import com.cloud.sophon.android.android.models.intent.DocumentScannerIntentItem

import app.documentscanner.EditPdfResultCallback

import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DocumentScannerActivity : DirectoryOperationActivity() {

    companion object {
        /**
         * Cancels the previous toast from AppContextHolder.lastToast before showing this one, so
         * messages replace rather than queue.
         */
        fun showToast(message: String) {
            AppContextHolder.lastToast?.cancel()
            val toast = Toast.makeText(AppContextHolder.applicationContext, message, Toast.LENGTH_SHORT)
            toast.show()
            AppContextHolder.lastToast = toast
        }
    }

    /**
     * Assigned in onCreate right after bindServiceIfNeeded.
     */
    lateinit var activityHelper: DocumentScanner

    /**
     * Null until the end of onCreate, where the launcher is registered.
     */
    var editPDFActivityLauncher: ActivityResultLauncher<Intent>? = null

    // --- Data & Logic ---
    override val viewModel by viewModels<EditPdfViewModel>()

    private var adLoaded = false

    // Intercept the system back press
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Close activity
            closeActivity()
        }
    }


    // Show the interstitial ad when one is ready or the ad manager allows loading one
    suspend fun checkAndShowAd() {
        // There are three outcomes. If an ad is ready, it is shown and the method returns.
        // Otherwise, if the manager's conditions allow, an ad is only preloaded for
        // PDF_CONVERT_COMPLETE and nothing is shown now. Otherwise the method just logs. Any
        // exception is logged and swallowed, so the caller carries on in every case.
        try {
            // 先检查预加载方式
            val isAdReady = adManager.isAdReady()
            ServiceUtils.logTagFor(this)
            JsonLogger.logVerbose("检查预加载广告状态: $isAdReady")

            if (isAdReady) {
                ServiceUtils.logTagFor(this)
                JsonLogger.logDebug("发现预加载的广告，立即展示")
                // Shown with an empty completion lambda, so nothing runs here once the ad ends.
                adManager.show(this) {}
                return
            }

            // 根据广告管理器自己的策略决定是否展示广告
            val shouldShow = adManager.checkShowConditions()
            if (shouldShow) {
                ServiceUtils.logTagFor(this)
                JsonLogger.logDebug("没有预加载广告但可以展示，触发加载")
                // Preloading does not show an ad during this call.
                adManager.preload(InterstitialPosition.PDF_CONVERT_COMPLETE)
                return
            }
            ServiceUtils.logTagFor(this)
            JsonLogger.logDebug("插屏广告展示条件不满足，直接跳转")
        } catch (e: Exception) {
            // The error is logged and not rethrown.
            ServiceUtils.logTagFor(this)
            JsonLogger.logError("处理广告展示请求时发生错误，直接跳转", e)
        }
    }

    /**
     * Obtained through getInstance when the activity is constructed, before onCreate sets a
     * callback on it.
     */
    val adManager = InterstitialAdLoadManager.getInstance()

    @Composable
    override fun ProvideContent() {
        // 这里调用 UI
        DocumentScannerScreen(
            viewModel = viewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        ActivityStack3.activities.add(this)

        // Back press logic
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // 设置广告回调
        ServiceUtils.logTagFor(this)
        JsonLogger.logDebug("开始初始化插屏广告管理器")
        // show is an extra member of the object, not an override. An empty ads id is ignored, so
        // openAdId keeps its previous value.
        adManager.setCallback(object : SignUpUiState {
            override fun onAdDismissed() {}

            fun show(adsId: String) {
                JsonLogger.logVerbose("配置在线广告展示 show : $adsId")
                if (adsId.isNotEmpty()) {
                    viewModel.updateUiState {
                        copy(
                            openAdId = adsId
                        )
                    }
                }
            }
        })
        ServiceUtils.logTagFor(this)
        JsonLogger.logDebug("插屏广告管理器初始化完成，回调已设置")

        bindServiceIfNeeded()

        // 实例化
        activityHelper = DocumentScanner(this)

        val documentScannerIntentItem: DocumentScannerIntentItem?

        // 解析intent 里面传递过来的数据， 解析到Image 和 界面指定需要的属性中。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            documentScannerIntentItem =
                IntentExtras.getDocumentScannerItem(intent)
        } else {
            documentScannerIntentItem =
                intent.getParcelableExtra<Parcelable>(
                    "extra_document_scanner_intent_item"
                ) as? DocumentScannerIntentItem
        }
        documentScannerIntentItem?.apply {
            // Only non-PDF sources are renamed; PDF sources keep the file name carried by the
            // intent.
            if (!this.fromType.isFromPdf()) {
                // FROM_IMAGE_PICK and every source other than FROM_SCANNER map to the same prefix.
                val prefixRes = when (fromType) {
                    DocumentScannerFromType.FROM_SCANNER -> {
                        R.string.scan_prefix
                    }

                    DocumentScannerFromType.FROM_IMAGE_PICK -> {
                        R.string.scan_prefix_from_image_pick
                    }

                    else -> {
                        R.string.scan_prefix_from_image_pick
                    }
                }
                val prefix = getString(prefixRes)
                // Formats the time as month-day-year_hour-minute in 24-hour form. If formatting
                // throws, the literal "document" is used instead.
                val suffix = try {
                    SimpleDateFormat(
                        "MM-dd-yyyy_HH-mm", Locale.getDefault()
                    ).format(
                        Date()
                    )
                } catch (e: Exception) {
                    "document"
                }
                // Written into the intent item itself, so the action launched below sees the new
                // name.
                this.fileName = prefix + suffix
            }
            // A PDF source goes to the preview action only when it has a preview list; a PDF
            // without one falls through to image loading.
            if (fromType.isFromPdf() && previewListIntentItem != null) {
                // Inside launch, this is the coroutine scope, which is passed to the action. The
                // work runs in viewModelScope, so it is tied to the view model rather than to this
                // activity instance.
                viewModel.viewModelScope.launch {
                    OpenPdfPreviewAction(
                        this@apply,
                        viewModel
                    )(this)
                }
            } else {
                viewModel.viewModelScope.launch {
                    LoadDocumentImagesAction(
                        this@apply,
                        viewModel
                    )(this)
                }
            }
            // Launched separately, so ad loading runs alongside the document loading with no
            // ordering between them.
            viewModel.viewModelScope.launch {
                viewModel.loadInterstitialAdSuspend(this)
            }
        }
        lifecycleScope.launch {
            // Runs in lifecycleScope and is cancelled when the activity is destroyed.
            StartedLifecycleCollector(this@DocumentScannerActivity)
        }

        // Registered last in onCreate, which is still before STARTED as the Activity Result API
        // requires.
        editPDFActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), EditPdfResultCallback(this)
        )
    }

    override fun onDestroy() {
        // Sent before super.onDestroy, so the view model hears of the destruction while the
        // activity is still being torn down.
        viewModel.onIntent(ActivityDestroyEvent)
        super.onDestroy()
        // 清除广告回调
        if (isFinishing) {
            ServiceUtils.logTagFor(this)
            JsonLogger.logDebug("Activity正在结束，清理插屏广告回调")
            adManager.setCallback(null)
        }
        ActivityStack3.activities.remove(this)
    }

    // 接收图片选择结果
    override fun onFilesSelected(filePathList: List<String>) {
        // Lets the parent handle the selection first, then forwards the paths to the view model.
        super.onFilesSelected(filePathList)
        ServiceUtils.logTagFor(this)
        JsonLogger.logVerbose("callChildImageSelectResult filePathList = $filePathList")
        viewModel.onIntent(SystemFileSelectResult(filePathList))
    }

    private fun closeActivity() {
        // Both the back-press callback and this method simply finish the activity.
        finish()
    }
}
