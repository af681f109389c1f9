/*
 * Previews a local PDF chosen from a list handed over through SharedDataCache, or a bundled sample
 * in test mode. onCreate fills the view model's state from the chosen entry and, if the file
 * exists, starts rendering in the view model's scope; otherwise the view shows an empty, failed
 * state. A lifecycle-bound collector turns the view model's shared events into opening the signing
 * editor, storing an upload item or finishing. resultLauncher handles results from management and
 * refresh pages, and editLauncher handles the editor, either swapping in the edited PDF or saving
 * a result left in the cache.
 */
package com.cloud.sophon.android.android.activities.preview.pdf

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.config.AppContextHolder
import app.edge.setUpEdgeToEdge
import app.files.SharedDataCache
import app.log.JsonLogger
import app.logging.LogTags
import app.pdf.preview.AddTaskToUploadList
import app.pdf.preview.ClosePreviewEvent
import app.pdf.preview.NavigationToEditActivity
import app.pdf.preview.PdfPreviewViewModel
import app.pdf.preview.PreviewPDFScreen
import app.pdf.preview.UpdateCurrentPDFPath
import com.cloud.sophon.android.android.activities.preview.ArtemisConstants
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.pdf.editPDF.EditPDFActivity
import com.cloud.sophon.android.android.models.intent.EditPDFIntentItem
import com.cloud.sophon.android.android.models.intent.EditPDFResultItem
import com.cloud.sophon.android.android.models.enums.PreviewViewType
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.FileExtensionType
import java.io.File
import kotlinx.coroutines.launch

class PreviewPDFActivity : DirectoryOperationActivity() {

    override val viewModel: PdfPreviewViewModel by viewModels<PdfPreviewViewModel>()

    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    lateinit var editLauncher: ActivityResultLauncher<Intent>

    @Composable
    override fun ProvideContent() {
        PreviewPDFScreen(viewModel)
    }

    /**
     * initIndex must lie inside previewList or the lookup throws.
     */
    private fun initWithIntent(item: PreviewListIntentItem) {
        val currentItem = item.previewList[item.initIndex]
        // Example: localFilePath /data/docs and fileName report.v2.pdf give localPDFPath
        // /data/docs/report.v2.pdf and currentFileDirName report.v2; a name with no dot is kept
        // whole, since substringBeforeLast returns the whole string when the delimiter is missing.
        val filePath = "${currentItem.localFilePath}/${currentItem.fileName}"
        val stateFlow = viewModel.state
        stateFlow.value = stateFlow.value.copy(
            currentIndex = item.initIndex,
            currentFileDirName = currentItem.fileName.substringBeforeLast("."),
            currentItem = currentItem,
            previewList = item.previewList,
            localPDFPath = filePath
        )
        LogTags.tagOf(viewModel)
        JsonLogger.logVerbose(
            "initWithIntent: \n filePath: $filePath \n localPath: ${currentItem.localFilePath} \n fileName\uff1a ${currentItem.fileName}"
        )

        val localFilePath = currentItem.localFilePath
        // LOADING is set before the file check; only the missing-file branch replaces it here,
        // with EMPTY.
        viewModel.updateViewType(true, PreviewViewType.LOADING)
        // The existence check uses localFilePath as it stands, not the joined filePath stored as
        // localPDFPath.
        val file = File(localFilePath)
        LogTags.tagOf(viewModel)
        JsonLogger.logVerbose("loadPdf path: $localFilePath")
        if (!file.exists()) {
            viewModel.showToast(R.string.preview_pdf_load_pdf_pdf_file_not_found)
            LogTags.tagOf(viewModel)
            JsonLogger.logVerbose("loadPdf PDF File not found at $localFilePath")
            viewModel.updateViewType(false, PreviewViewType.EMPTY)
            // Copying stateFlow.value again, rather than an earlier copy, keeps any state that
            // updateViewType wrote.
            stateFlow.value = stateFlow.value.copy(isLoadFailed = true)
        } else {
            // Launched in viewModelScope, so the render is tied to the view model, which outlasts
            // a configuration change, rather than to this activity.
            viewModel.viewModelScope.launch {
                viewModel.renderPdf(file)
            }
        }
        // currentItem was set from the list just above, so the sync runs whenever that entry is
        // non-null, using the control visibility already in state.
        val selectedItem = stateFlow.value.currentItem
        if (selectedItem != null) {
            viewModel.handleSyncPreviewSelection(stateFlow.value.isControlVisible)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpEdgeToEdge()
        bindServiceIfNeeded()
        // In test mode a bundled sample PDF is previewed instead of the passed item
        val item = if (AppContextHolder.useTestItem) {
            // On Android 11 and above the sample is sought in the app's external files directory;
            // getExternalFilesDir can return null, and the path then begins with the text null, so
            // the file check in initWithIntent fails and the empty state shows.
            val filePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11
                getExternalFilesDir(null)?.absolutePath
            } else {
                // under Android 11
                getString(R.string.preview_pdf_sdcard_path)
            }
            // A single-entry list built from the test item, with its type forced to PDF and
            // localFilePath pointing at Test_e_sign.pdf, opened at index 0.
            PreviewListIntentItem(
                initIndex = 0,
                fileExtensionType = FileExtensionType.PDF,
                previewList = listOf(
                    PreviewListItem.fromDirectoryListViewItem(DirectoryListViewItem.createTestItem())
                        .copy(
                            fileExtensionType = FileExtensionType.PDF,
                            localFilePath = "$filePath/Test_e_sign.pdf"
                        )
                )
            )
        } else SharedDataCache.cache["extra_preview_intent_item"]
        // Any other cached value, or none, leaves the state untouched and loads no PDF.
        if (item is PreviewListIntentItem) {
            initWithIntent(item)
        }
        lifecycleScope.launch {
            viewModel.lifecycleLaunch()
        }
        // Registered in onCreate because launchers must exist before the activity is started;
        // result codes other than the two below are ignored.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val resultCode = result.resultCode
            when (resultCode) {
                ArtemisConstants.RESULT_BACK_FROM_MANAGE -> {
                    showToastResource(R.string.toast_activity_start_back)
                }

                ArtemisConstants.RESULT_REFRESH -> {
                    val data = result.data
                    // A missing data intent counts as not coming back from the manage page, so it
                    // leads to refresh.
                    val isManageBack = data?.getBooleanExtra(ArtemisConstants.IS_MANAGER_BACK_KEY, false) ?: false
                    if (isManageBack) {
                        showToastResource(R.string.toast_activity_start_back)
                        viewModel.reload()
                    } else viewModel.refresh()
                }
            }
        }
        editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            // The editor saved the page over its image (extra_edit_pdf_result_item): the page is
            // marked edited and the PDF is made again from the pages.
            val edited = result?.data?.getParcelableExtra<EditPDFResultItem>("extra_edit_pdf_result_item")
            // Both RESULT_OK and an EditPDFResultItem are needed; the edited path then replaces
            // the current PDF and the cached save result is not read.
            if (result?.resultCode == RESULT_OK && edited != null) {
                viewModel.handleIntent(UpdateCurrentPDFPath(edited.filePath))
                return@registerForActivityResult
            }
            // remove takes the entry out of the cache as it reads it, so a later result cannot
            // reuse the same data; when nothing usable is there, as after an editor that left
            // nothing, the save-failure toast shows.
            val sharePair = SharedDataCache.cache.remove(SharedDataKey.SHARED_PREVIEW_PDF_RESULT)
            if (sharePair != null && sharePair is PreviewPdfResultDataModel) {
                viewModel.saveResult(
                    sharePair.file,
                    sharePair.resultUri,
                    sharePair.callBack,
                    sharePair.isPrintPermission
                )
            } else {
                showToastResource(R.string.toast_pdf_save_fail)
            }
        }
    }

    /**
     * The page's events, run while the page is started: the signing editor opens on the previewed
     * PDF, a PDF to upload goes to the upload queue, and the page closes when asked.
     */
    private suspend fun PdfPreviewViewModel.lifecycleLaunch() {
        // repeatOnLifecycle cancels the collection on stop and starts it again on each start, so
        // events are only collected while the page is started.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            sharedEvents.collect { event ->
                when (event) {
                    is NavigationToEditActivity ->
                        EditPDFActivity.start(editLauncher, this@PreviewPDFActivity, EditPDFIntentItem(event.pdfPath, event.fileName))
                    is AddTaskToUploadList -> nullableState.value = event.item
                    ClosePreviewEvent -> finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the cached item is dropped; unlike the file preview, this page does not close its
        // task.
        SharedDataCache.removeData("extra_preview_intent_item")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from the editor or another page logs the event again.
        AnalyticsTracker.logEvent("open_pdf_page", mapOf("content" to ""))
    }

}
