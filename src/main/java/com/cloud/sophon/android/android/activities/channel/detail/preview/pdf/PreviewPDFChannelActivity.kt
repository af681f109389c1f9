/*
 * Previews a local PDF. onCreate picks a PreviewListIntentItem, either from SharedDataCache or, in
 * test mode, a built sample pointing at Test_e_sign.pdf. It fills PdfPreviewViewModel's uiState
 * and previewState with the selected entry and channel context. It then marks the preview EMPTY
 * when the file is missing, or starts PdfLoadTask in viewModelScope, and PreviewPDFChannelScreen
 * renders the resulting state. Two result launchers both hand their results to
 * PdfActivityResultHandler, onStart logs a page-open event on each start, and the cache entry is
 * dropped only on a final destroy.
 */
package com.cloud.sophon.android.android.activities.channel.detail.preview.pdf

import android.os.Build
import android.os.Bundle

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope


import analytics.AnalyticsTracker

import app.files.SharedDataCache
import app.nav.base.CommonUtils

import appcontext.AppContextHolder

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.models.enums.PreviewViewType
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType

import edgetoedge.EdgeToEdgeHelper

import kotlinx.coroutines.launch

import logger.Logger

import logtag.LogTag

import pdfpreview.PdfActivityResultHandler
import pdfpreview.PdfLoadTask
import pdfpreview.PreviewPDFChannelScreen
import pdfpreview.PdfPreviewViewModel
import pdfpreview.RepeatOnStartedLambda

import unnamed.setMapEntry

import java.io.File

class PreviewPDFChannelActivity : DirectoryOperationActivity() {

    override val viewModel: PdfPreviewViewModel by viewModels()
    lateinit var firstResultLauncher: ActivityResultLauncher<Intent>
    lateinit var secondResultLauncher: ActivityResultLauncher<Intent>

    @Composable
    override fun ProvideContent() {
        PreviewPDFChannelScreen(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EdgeToEdgeHelper.enable(this)
        bindServiceIfNeeded()

        // In test mode a sample PDF from local storage is previewed instead of the passed item
        val previewItem = if (AppContextHolder.isTestMode) {
            // API 30 and up uses the app-specific external files directory, while older versions
            // use a path from resources.
            val dualSpacePreviewFilePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getExternalFilesDir(null)?.absolutePath
            } else {
                getString(R.string.preview_pdf_sdcard_path)
            }
            // A one-entry list with initIndex 0, so the selection below is always that sample.
            PreviewListIntentItem(0, FileExtensionType.PDF, listOf(PreviewListItem.fromDirectoryListViewItem(
                DirectoryListViewItem.createTestItem())
                .copy(fileExtensionType = FileExtensionType.PDF, localFilePath = "$dualSpacePreviewFilePath/Test_e_sign.pdf")))
        } else {
            SharedDataCache.cache["extra_preview_intent_item"] as? PreviewListIntentItem
        }

        if (previewItem!=null) {
            val item = previewItem.previewList[previewItem.initIndex]
            viewModel.let { vm ->
                val filePath = "${item.localFilePath}/${item.fileName}"
                vm.uiState.value = vm.uiState.value.copy(currentFileDirName = item.fileName.substringBeforeLast("."), localPDFPath = filePath)
                LogTag.of(vm)
                Logger.log("initWithIntent: \n filePath: $filePath \n localPath: ${item.localFilePath} \n fileName： ${item.fileName}")
                viewModel.previewState.value = viewModel.previewState.value.copy(
                    channelListViewItem = BrineVanListChannelActivity.channelListItem,
                    initIndex = previewItem.initIndex,
                    currentItem = item,
                    episodeList = previewItem.previewList,
                    activity = this@PreviewPDFChannelActivity
                )
                if (BrineVanListChannelActivity.channelListItem==null && CommonUtils.hasPreference(this@PreviewPDFChannelActivity, "channelId")) {
                    // Fallback when no channel item is held statically. The stored object must be
                    // a String, or the cast throws.
                    val channelId = CommonUtils.loadObject(this, "channelId") as String
                    viewModel.setChannelId(channelId)
                }

                viewModel.setPreviewState(isLoading = true, previewType = PreviewViewType.LOADING)

                // The existence check and the load use localFilePath itself, not the joined
                // filePath kept in uiState.
                val file = File(item.localFilePath)
                LogTag.of(vm)
                Logger.log("loadPdf path: ${item.localFilePath}")
                // A missing file ends loading with the EMPTY view and shows the title menu instead
                // of starting PdfLoadTask.
                if (!file.exists()) {
                    vm.showToast(R.string.preview_pdf_load_pdf_pdf_file_not_found)
                    LogTag.of(vm)
                    Logger.log("loadPdf PDF File not found at ${item.localFilePath}")
                    viewModel.setPreviewState(isLoading = false, previewType = PreviewViewType.EMPTY)
                    vm.uiState.value = vm.uiState.value.copy(isShowTitleMenu = true)
                } else {
                    // Launched in viewModelScope, so the load is bound to the view model rather
                    // than to this activity instance.
                    vm.viewModelScope.launch {
                        PdfLoadTask(viewModel = vm, file = file)()
                    }
                }

                // Runs whether or not the file was found, using the currentItem set above.
                viewModel.previewState.value.currentItem?.let { item ->
                    viewModel.previewFile(item)
                }
            }

        }

        lifecycleScope.launch {
            RepeatOnStartedLambda()
        }
        // Both launchers are registered during onCreate, before the activity is started, as
        // registerForActivityResult requires.
        firstResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            PdfActivityResultHandler(result)
        }
        secondResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            PdfActivityResultHandler(result)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Kept across a configuration change, so the recreated activity reads the same item and
        // runs the full setup and load again.
        if (!isChangingConfigurations) {
            SharedDataCache.removeData("extra_preview_intent_item")
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the background, not only on the first
        // opening.
        setMapEntry("content",  "", AnalyticsTracker, "open_pdf_page")
    }

}
