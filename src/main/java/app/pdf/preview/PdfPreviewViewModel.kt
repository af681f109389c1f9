/*
 * Drives the PDF preview screen through a state flow of PreviewPDFModel and a shared flow of
 * one-off events that the screen collects. renderPdf opens a PdfRenderer on the file and records
 * its page count. It then reuses the page PNGs in a per-file cache folder under filesDir when
 * their count matches, or renders them again, and publishes the resulting page list. handleIntent
 * applies screen intents to the state: toggling the controls, changing page, adding signature
 * overlays, and marking the current page edited before rebuilding the PDF. The renderer lives in
 * one field and is closed before each reopen and when the view model is cleared.
 */
package app.pdf.preview

import android.content.Context
import android.net.Uri
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.directory3.DirectoryViewModel
import app.extensions.TAG
import app.log.JsonLogger
import app.pdffiles.FileStorage
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PreviewViewType
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.android.models.intent.PreviewOverlayItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.FragPdfItem
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PdfPreviewViewModel : DirectoryViewModel() {
    /**
     * Starts in the LOADING view with empty page, overlay and signature collections; every later
     * update replaces this value with a copy.
     */
    val state: MutableStateFlow<PreviewPDFModel> = MutableStateFlow<PreviewPDFModel>(
        PreviewPDFModel(
            false,
            PreviewViewType.LOADING,
            true,
            true,
            0,
            0,
            "",
            null,
            null,
            0,
            0,
            0,
            null,
            listOf(),
            null,
            pDfItems = listOf(),
            overlayBitmapMap = mapOf(),
            overlayBitmapListMap = mapOf(),
            eSignItems = listOf()
        )
    )
    /**
     * At most one renderer is held: only openPdfRenderer sets this field, and closeRenderer closes
     * it and sets it back to null.
     */
    var pdfRenderer: PdfRenderer? = null
    /**
     * Has no replay and no buffer, so emit waits until every current collector takes the event,
     * and an event emitted while nothing is collecting is lost.
     */
    val eventFlow: MutableSharedFlow<PreviewEvent> = MutableSharedFlow<PreviewEvent>()
    val sharedEvents: SharedFlow<PreviewEvent> = eventFlow.asSharedFlow()
    /**
     * Reset on each screen touch handled in handleIntent.
     */
    var lastActionTime: Long = System.currentTimeMillis()
    var lastSyncTime: Long = -1


    init {
        // Runs in viewModelScope, so the idle loop is cancelled together with the view model.
        viewModelScope.launch {
            IdleTimeoutLoop(this@PdfPreviewViewModel)(this)
        }
    }


    /**
     * Takes the cache folder path and compares it against currentPDFTotal, so openPdfRenderer must
     * have run first. For example, a 12-page file with 12 cached PNGs yields items 0 to 11 from
     * the cache, while 11 PNGs clear the folder and render again.
     */
    private suspend fun loadFragPdfItems(pdfPath: String): List<FragPdfItem> {
        val fileStorage = FileStorage
        val cacheFolder = pdfPath.let { File(it) }
        val cacheFolderExists = cacheFolder.exists() && cacheFolder.isDirectory
        // A null listing counts as not empty, but that case also fails the existence check above,
        // so it falls through to rendering.
        val cacheFolderEmpty = File(pdfPath).listFiles()?.isEmpty() ?: false

        val fragPdfItems = if (cacheFolderExists && !cacheFolderEmpty) {
            val filePaths = fileStorage.listPngFilePaths(pdfPath)
            // Each item's index is its position in the order returned by listPngFilePaths.
            if (filePaths.size == state.value.currentPDFTotal) {
                // 緩存頁數相符，直接使用緩存
                filePaths.mapIndexed { index, path ->
                    FragPdfItem(
                        index = index,
                        fragBitmapPath = path,
                        isEdited = false
                    )
                }
            } else {
                // 刪除所有緩存
                FileStorage.deleteFolderContents(initializeCacheFolder())
                withContext(Dispatchers.IO) {
                    // Rendering runs on the IO dispatcher, and its result becomes the returned
                    // list.
                    PageRenderer(this@PdfPreviewViewModel)(this)
                }
            }
        } else {
            // 如果文件夾不存在或為空
            withContext(Dispatchers.IO) {
                PageRenderer(this@PdfPreviewViewModel)(this)
            }
        }

        return fragPdfItems
    }


    /**
     * Only builds the path string filesDir/sophon/fragPdf/<currentFileDirName>; nothing is created
     * on disk here. For example, a files dir of /files and a dir name of report give
     * /files/sophon/fragPdf/report.
     */
    private fun initializeCacheFolder(): String {
        val storageContext: Context = FileStorage.appContext
        val userData: String = "/"
        val sophon = arrayOf("sophon", "fragPdf", state.value.currentFileDirName)
        var fileDir = storageContext.filesDir.toString()
        for (dirName in sophon) {
            fileDir += "$userData$dirName"
        }
        JsonLogger.logVerbose("initializeCacheFolder path: $fileDir", TAG)
        return fileDir
    }


    /**
     * Opens [file] and shows its pages, rendering them to the cache folder unless a full cache is
     * already there.
     */
    suspend fun renderPdf(file: File) {
        // Opening comes first so that currentPDFTotal holds the new file's page count before the
        // cache is checked; if opening throws, the page list is left unchanged.
        openPdfRenderer(file)
        updateItemList(loadFragPdfItems(initializeCacheFolder()))
    }


    /**
     * Saves the PDF that the editor handed back: it is written to [resultUri] when one is given,
     * the preview then shows it, and [callBack] runs (printing, when [isPrintPermission], is the
     * caller's callBack). A failed write shows toast_pdf_save_fail.
     */
    fun saveResult(file: File, resultUri: Uri?, callBack: (() -> Unit)?, isPrintPermission: Boolean) {
        viewModelScope.launch {
            val saved = withContext(Dispatchers.IO) {
                // Any failure to open or copy the output marks the save as failed; with no
                // resultUri nothing is written and the save counts as a success.
                runCatching {
                    if (resultUri != null) {
                        val output = FileStorage.appContext.contentResolver.openOutputStream(resultUri)
                            ?: throw IOException("no output for $resultUri")
                        // use closes both streams, even when the copy throws.
                        output.use { out -> file.inputStream().use { it.copyTo(out) } }
                    }
                }.isSuccess
            }
            if (!saved) {
                showToast(R.string.toast_pdf_save_fail)
                return@launch
            }
            // The preview is re-rendered from the local file, not from resultUri, and callBack
            // runs only after that finishes.
            renderPdf(file)
            callBack?.invoke()
        }
    }

    private fun getPreviewPDFModel(): PreviewPDFModel {
        return state.value
    }


    private fun openPdfRenderer(file: File) {
        // Releases the previous file's renderer first, so a failure below leaves pdfRenderer null.
        closeRenderer()
        val fileDescriptor: ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        JsonLogger.logVerbose("openPdfRenderer: ${file.absolutePath}", TAG)
        val renderer = try {
            // If the renderer cannot be built, the descriptor is closed here before rethrowing,
            // because nothing else would own it.
            PdfRenderer(fileDescriptor)
        } catch (e: Exception) {
            fileDescriptor.close()
            throw e
        }
        pdfRenderer = renderer
        state.value = getPreviewPDFModel().copy(
            currentPDFTotal = renderer.pageCount
        )
    }


    private fun updateItemList(items: List<FragPdfItem>) {
        // A non-empty list shows its first page and switches to FINISH; an empty list shows a
        // toast, switches to the EMPTY view, keeps the title menu visible and logs a separate
        // analytics event.
        if (items.isNotEmpty()) {
            state.value = getPreviewPDFModel().copy(
                currentPdfItem = items[0],
                previewViewType = PreviewViewType.FINISH,
                pdfFragFileList = items
            )
            AnalyticsTracker.logEvent("pdf_page_show", mapOf("content" to ""))
        } else {
            showToast(R.string.preview_pdf_cache_pdf_list_empty)
            updateViewType(
                isLoading = false,
                viewType = PreviewViewType.EMPTY
            )
            state.value = getPreviewPDFModel().copy(
                isShowTitleMenu = true
            )

            AnalyticsTracker.logEvent("pdf_page_no_show", mapOf("content" to ""))
        }
    }


    /**
     * Wraps one path into an upload task with no stackDto and emits it from a Main-thread scope
     * that is not tied to viewModelScope.
     */
    fun addToUploadQueue(data: String) {
        val addTaskToUploadItem = AddTaskToUploadItem(
            filePathList = listOf(data),
            stackDto = null
        )

        CoroutineScope(Dispatchers.Main).launch {
            EmitUploadItemAction(this@PdfPreviewViewModel, addTaskToUploadItem)()
        }

    }


    /**
     * The operation bar's e-sign: the clicked item is ignored and the signing editor opens on the
     * current page's image; nothing happens when there is no current page.
     */
    override fun openESign(item: DirectoryListViewItem) {
        // Without a current page the call does nothing; the file name comes from currentItem and
        // is empty when that is absent.
        state.value.currentPdfItem?.let { realItem ->
            CoroutineScope(Dispatchers.Main).launch {
                eventFlow.emit(NavigationToEditActivity(realItem.fragBitmapPath, state.value.currentItem?.fileName.orEmpty()))
            }
        }
    }


    private fun closeRenderer() {
        // Close errors are logged and swallowed, and the finally block clears the field either
        // way, so the same renderer is never closed twice.
        pdfRenderer?.let { renderer ->
            try {
                renderer.close()
                JsonLogger.logDebug("PdfRenderer closed successfully.", TAG)
            } catch (e: Exception) {
                JsonLogger.logWarning("Error closing PdfRenderer: ${e.message}", TAG)
            } finally {
                pdfRenderer = null
            }
        }
    }


    override fun onCleared() {
        // Releases the renderer's file descriptor when the view model is destroyed.
        closeRenderer()
    }


    fun handleIntent(intent: MiscUtils) {
        when (intent) {
            is SystemTouchUpdate -> {
                // Both flags flip independently: for example, controls hidden with the title shown
                // become controls shown with the title hidden.
                val shouldShowControl = !state.value.isControlVisible
                val shouldShowTitle = !state.value.isShowTitleMenu
                state.value = getPreviewPDFModel().copy(
                    isControlVisible = shouldShowControl,
                    isShowTitleMenu = shouldShowTitle
                )
                // The operation bar follows the new control visibility.
                handleSyncPreviewSelection(shouldShowControl)
                lastActionTime = System.currentTimeMillis()
            }

            is NavigateToEditActivity -> {
                // 此處不做處理
            }

            is NavigateToESignActivity -> {
                CoroutineScope(Dispatchers.Main).launch {
                    EmitESignEventLambda(this@PdfPreviewViewModel)
                }
            }

            is UpdateESignOverlayBitmap -> {
                viewModelScope.launch {
                    AddBitmapToPagesLambda(path = intent.path, this@PdfPreviewViewModel)
                }

                // overlayIndex must be a valid index into eSignItems, otherwise this throws;
                // adding the pair replaces any earlier overlay stored under the same index.
                val currentOverlayBitmap = state.value.eSignItems[state.value.overlayIndex]
                val newPreviewSignIntent =
                    state.value.overlayIndex to PreviewOverlayItem(overlayBitmap = currentOverlayBitmap)
                state.value = getPreviewPDFModel().copy(
                    overlayBitmapMap = state.value.overlayBitmapMap + newPreviewSignIntent
                )
            }

            is CurrentPdfItemUpdate -> {
                val currentFragItemLists = state.value.pdfFragFileList
                // An empty page list ignores the intent; otherwise pageIndex must be in range.
                if (currentFragItemLists.isNotEmpty()) {

                    val currentFragPdfItem = currentFragItemLists[intent.pageIndex]
                    state.value = getPreviewPDFModel().copy(
                        currentPdfIndex = intent.pageIndex,
                        currentPdfItem = currentFragPdfItem
                    )
                }
            }

            is UpdateCurrentPDFPath -> {
                val block = state.value.currentPdfIndex
                state.value = getPreviewPDFModel().copy(currentPdfIndex = block)
                val tempFragItemLists = state.value.pdfFragFileList
                // pdfFragFileList must not be empty and currentPdfIndex must be in range,
                // otherwise this throws before the check below is reached.
                val currentFragPdfItem = tempFragItemLists[block]
                // The flag is set on the shared item object itself, so the entry in the previous
                // list changes too.
                currentFragPdfItem.isEdited = true

                val mutablePDFItems = state.value.pdfFragFileList.toMutableList()
                mutablePDFItems[block] = currentFragPdfItem
                state.value = getPreviewPDFModel().copy(
                    currentPdfItem = currentFragPdfItem,
                    pdfFragFileList = mutablePDFItems
                )


                if (state.value.pdfFragFileList.isNotEmpty()) {
                    // The loading flag is set before the PDF rebuild is launched in
                    // viewModelScope.
                    state.value = getPreviewPDFModel().copy(isLoading = true)
                    JsonLogger.logDebug("checkAndCreatePdf start", TAG)
                    viewModelScope.launch {
                        CreatePdfCoroutine(this@PdfPreviewViewModel)()
                    }
                }
            }
        }
    }


    /**
     * Shows the operations for currentItem when selected and hides the bar otherwise; either way
     * nothing happens when there is no currentItem.
     */
    fun handleSyncPreviewSelection(isSelected: Boolean) {
        if (isSelected) {
            val currentItem = state.value.currentItem
            if (currentItem != null) {
                showPreviewOperations(currentItem)
            }
        } else {
            val currentItem = state.value.currentItem
            if (currentItem != null) {
                hideOperationBar()
            }
        }
    }


    fun updateViewType(isLoading: Boolean, viewType: PreviewViewType) {
        // Both fields change in a single copy, so collectors never see one without the other.
        state.value = getPreviewPDFModel().copy(
            isLoading = isLoading,
            previewViewType = viewType
        )
    }

    fun onStartPreview() {
        // Launched in a Main-thread scope that is not tied to viewModelScope.
        CoroutineScope(Dispatchers.Main).launch {
            EmitCloseEventLambda(this@PdfPreviewViewModel)
        }
    }

    fun onStopPreview() {
        CoroutineScope(Dispatchers.Main).launch {
            EmitCloseEventLambda(this@PdfPreviewViewModel)
        }
    }

}
