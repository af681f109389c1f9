/*
 * Renders a PDF's pages to PNG files and keeps the preview screen's whole state in one state flow
 * that every step replaces with a copy. openPdf opens a PdfRenderer and records the page count,
 * and loadCachedPages then reuses cached PNGs when their number matches that count or renders
 * every page on the IO dispatcher; updatePages publishes the result or switches to the empty view.
 * Screen actions become events passed to onEvent, which updates the state and, for some events,
 * emits one-shot values on a shared flow. A loop started at construction hides the controls after
 * five seconds without interaction. openPdf must run before loadCachedPages, since both the page
 * total and the renderer come from it.
 */
package pdfpreview

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import analytics.AnalyticsTracker
import androidx.core.graphics.createBitmap
import androidx.lifecycle.viewModelScope
import app.channel.preview2.PreviewViewModel
import app.pdffiles.FileStorage
import app.util2.CommonUtils
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PreviewViewType
import com.cloud.sophon.android.android.models.intent.AddTaskToUploadItem
import com.cloud.sophon.android.android.models.intent.PreviewOverlayItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.FragPdfItem
import event.Event
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.log.logDebug
import app.log.logError
import app.log.logVerbose
import androidx.compose.runtime.State
import app.channel.preview2.DetailChannelBaseModel
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import android.graphics.Bitmap

class PdfPreviewViewModel : PreviewViewModel() {

    /**
     * Each update replaces the value with a copy, so collectors see a new instance; changing a
     * field inside the current value would not notify them.
     */
    private val _uiState = MutableStateFlow(
        PreviewPDFChannelModel(
            isLoading = false,
            previewViewType = PreviewViewType.LOADING,
            isShowTitleMenu = true,
            isControlVisible = true,
            currentFileDirName = "",
            pdfFragFileList = emptyList(),
            overlayBitmapMap = emptyMap<Int, PreviewOverlayItem>(),
            eSignItems = emptyList<Bitmap>(),
            overlayIndex = 0,
            currentPDFIndex = 0,
            loadingPDFProgress = 0,
            currentPDFTotal = 0,
            currentPdfItem = null,
            localPDFPath = null,
            pDfItems = emptyList<FragPdfItem>(),
            overlayBitmapListMap = emptyMap<Int, List<Bitmap?>>()
        )
    )
    /**
     * This is the same flow object as the private one, so code holding it can also write the
     * state.
     */
    val uiState: MutableStateFlow<PreviewPDFChannelModel> = _uiState

    /**
     * With no replay, an event emitted while nothing collects is lost, and emit suspends until
     * current collectors have received it.
     */
    private val _eventFlow = MutableSharedFlow<Any>()
    val sharedEvents: SharedFlow<Any> = _eventFlow.asSharedFlow()

    /**
     * Starts at construction, so with no interaction the controls hide about five seconds after
     * the view model is created.
     */
    private var lastInteractionTime = System.currentTimeMillis()
    private var hideTimerStart = -1L

    private var pdfRenderer: PdfRenderer? = null

    init {
        // 每秒检查一次，如果超过控制栏的设置时间没有交互，则隐藏控制栏
        viewModelScope.launch {
            // The loop runs in viewModelScope and ends when the view model is cleared. Because it
            // checks once a second, a press at t=0 hides the controls at the first check where
            // 5000 ms have passed, which is up to about a second after the five-second mark.
            while (true) {
                delay(1000)
                val currentTime = System.currentTimeMillis()
                val elapsedTime = currentTime - lastInteractionTime
                if (elapsedTime >= 5000L) {
                    // 如果控制栏可见，隐藏控制栏
                    if (_uiState.value.isControlVisible) {
                        _uiState.value = _uiState.value.copy(isControlVisible = false)
                        // The title menu hides with the controls only in the FINISH or NORMAL
                        // states; during LOADING or EMPTY it stays as it was.
                        if (_uiState.value.previewViewType == PreviewViewType.FINISH ||
                            _uiState.value.previewViewType == PreviewViewType.NORMAL
                        ) {
                            // 预览完成或正常时同时隐藏菜单
                            _uiState.value = _uiState.value.copy(isShowTitleMenu = false)
                        }
                    }
                }
                // 延时隐藏计时器
                if (hideTimerStart > 0 &&
                    (currentTime - hideTimerStart) >= 5000L
                ) {
                    // Resets the delayed-hide start to -1 once 5000 ms have passed since it was
                    // set.
                    hideTimerStart = -1
                }
            }
        }
    }

    internal suspend fun loadCachedPages(cacheFolder: String): List<FragPdfItem> {
        // Passes when the folder is a directory and its listing is either non-empty or null.
        if (File(cacheFolder).isDirectory && File(cacheFolder).listFiles()?.isEmpty() != true) {
            val pngList = FileStorage.listPngFilePaths(cacheFolder)
            // The total comes from openPdf; before a PDF is opened it is 0.
            val totalPages = _uiState.value.currentPDFTotal
            // For example, 12 PNGs with a total of 12 return items indexed 0 to 11, each with a
            // false flag; 11 PNGs for 12 pages clear the cache and render again.
            if (pngList.size == totalPages) {
                return pngList.mapIndexed { index, path ->
                    FragPdfItem(index, path, false)
                }
            } else {
                // sth. wrong, clear the cache
                FileStorage.deleteFolderContents(buildCacheFolderPath())
            }
        }
        // 以异步方式渲染每页
        return withContext(Dispatchers.IO) {
            val fileDirName = _uiState.value.currentFileDirName
            val cache = mutableListOf<FragPdfItem>()
            // With no open renderer, the result is an empty list, which updatePages treats as a
            // PDF with no content.
            pdfRenderer?.let { renderer ->
                val pageCount = renderer.pageCount
                for (i in 0 until pageCount) {
                    // Lets cancellation stop the render between pages; a page that is already open
                    // is still closed by use.
                    ensureActive()
                    renderer.openPage(i).use { page ->
                        // 尽量使用原始大小
                        val width = page.width
                        val height = page.height
                        logVerbose("renderPDFTime 1 : ${CommonUtils.formatTimestamp(System.currentTimeMillis())}")
                        // The bitmap takes the page's reported width and height, so large pages
                        // give large bitmaps.
                        val bitmap = createBitmap(width, height)
                        page.render(
                            bitmap,
                            null,
                            null,
                            PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                        )
                        logVerbose("renderPDFTime 2 : ${CommonUtils.formatTimestamp(System.currentTimeMillis())}")
                        // For a dir name "doc" and page 3, this gives "/doc_3.png".
                        val fileName = "/${fileDirName}_$i.png"
                        val path =
                            FileStorage.saveBitmapToFragFile(bitmap, fileDirName, fileName) ?: ""
                        logVerbose("renderPDFTime 3 : ${CommonUtils.formatTimestamp(System.currentTimeMillis())}")
                        // 更新进度
                        _uiState.update { it.copy(loadingPDFProgress = i) }
                        cache.add(FragPdfItem(i, path, false))
                    }
                }
            }
            cache.toMutableList()
        }
    }

    internal fun openPdf(file: File) {
        // Closes any previous renderer first, so only one renderer is held at a time.
        closeRenderer()
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        logVerbose("openPdfRenderer: ${file.absolutePath}")
        // If construction throws, the descriptor is closed and the exception passes to the caller;
        // pdfRenderer then stays null because closeRenderer already cleared it.
        pdfRenderer = try {
            PdfRenderer(fd)
        } catch (e: Exception) {
            fd.close()
            throw e
        }
        val totalPages = pdfRenderer?.pageCount ?: 0
        _uiState.value = _uiState.value.copy(currentPDFTotal = totalPages)
    }

    internal fun updatePages(cache: List<FragPdfItem>) {
        if (cache.isNotEmpty()) {
            // The first page becomes the current item, and the view switches to FINISH.
            _uiState.value = _uiState.value.copy(
                previewViewType = PreviewViewType.FINISH,
                currentPdfItem = cache.first(),
                pdfFragFileList = cache
            )
            AnalyticsTracker.logEvent("pdf_page_show", mapOf("content" to ""))
        } else {
            // 说明PDF内容有问题，需要弹窗给出错误提示
            showToast(R.string.preview_pdf_cache_pdf_list_empty)
            // 修改PreviewType为EMPTY改变组件UI
            setPreviewState(isLoading = false, previewType = PreviewViewType.EMPTY)
            // Shows the title menu, which auto-hide may have hidden, so the user can act on the
            // empty view.
            _uiState.value = _uiState.value.copy(isShowTitleMenu = true)
            AnalyticsTracker.logEvent("pdf_page_no_show", mapOf("content" to ""))
        }
    }

    internal fun uploadPdf(path: String) {
        val addTaskItem = AddTaskToUploadItem(listOf(path), null)
        // The launch uses a new scope rather than viewModelScope, so clearing the view model does
        // not cancel it.
        CoroutineScope(Dispatchers.Main).launch {
            _eventFlow.emit(addTaskItem)
        }
    }

    override fun openESign(item: DirectoryListViewItem) {
        // Emits the current page item; when no page is selected, nothing is emitted.
        val selectedItem = _uiState.value.currentPdfItem
        selectedItem?.let {
            CoroutineScope(Dispatchers.Main).launch {
                _eventFlow.emit(it)
            }
        }
    }

    override fun onCleared() {
        // ViewModel 被销毁时关闭 renderer
        closeRenderer()
    }

    internal fun closeRenderer() {
        // Errors on close are logged as a warning and not rethrown, and the field is cleared in
        // every case, so a second call does nothing.
        pdfRenderer?.let {
            try {
                it.close()
                logDebug("PdfRenderer closed successfully.")
            } catch (e: Exception) {
                logWarning("Error closing PdfRenderer: ${e.message}")
            } finally {
                pdfRenderer = null
            }
        }
    }

    internal fun buildCacheFolderPath(): String {
        // With filesDir "/data/app/files" and dir name "doc", the result is
        // "/data/app/files/sophon/fragPdf/doc".
        val folderNameList = arrayOf("sophon", "fragPdf", _uiState.value.currentFileDirName)
        val fileProviderDir = FileStorage.appContext.filesDir
        var accumulatedPath = fileProviderDir.toString()
        for (dir in folderNameList) {
            accumulatedPath += "/$dir"
        }
        logVerbose("initializeCacheFolder path: $accumulatedPath")
        return accumulatedPath
    }

    fun setPreviewState(isLoading: Boolean, previewType: PreviewViewType) {
        _uiState.value = _uiState.value.copy(
            isLoading = isLoading,
            previewViewType = previewType,
        )
    }

    fun onEvent(event: Event) {
        when (event) {
            is BaseComponentModel -> {
                // Closes the delete-file dialog in the preview state.
                previewState.value = previewState.value.copy(isShowDeleteFileDialog = false)
            }

            PreviewIntent.LOAD -> {
                loadGroupFile()
            }

            is LoadingIntent.LoadingStartIntent -> {
                setRenaming(false)
            }

            is ConfirmRenameIntent.RenameIntent -> {
                renameFile(event.newName)
            }

            is ConfirmChangeGroupIntent.ConfirmChangeGroup -> {
                selectItem(event.item)
            }

            is ConfirmMoreIntent.ItemIntent -> {
                onMenuSelected(event.menuId)
            }

            ClosedDialogIntent -> {
                clearDialog()
            }

            BackPressIntent -> {
                // Toggles the controls and title menu and restarts the idle count, so auto-hide
                // measures from this press.
                val nextVisibility = !_uiState.value.isControlVisible
                _uiState.value = _uiState.value.copy(
                    isControlVisible = nextVisibility,
                    isShowTitleMenu = nextVisibility,
                )
                lastInteractionTime = System.currentTimeMillis()
            }

            BackPressIntent -> {
                val nextControlVisibility = !_uiState.value.isControlVisible
                val nextShowMenuVisibility = !_uiState.value.isShowTitleMenu
                _uiState.value = _uiState.value.copy(
                    isControlVisible = nextControlVisibility,
                    isShowTitleMenu = nextShowMenuVisibility
                )
                lastInteractionTime = System.currentTimeMillis()
            }

            is PageChangeAction -> {
                val pageIndex = previewState.value.initIndex
                // The event's index is used as is, so it must be inside the page list; an empty
                // list leaves the state unchanged.
                if (_uiState.value.pdfFragFileList.isNotEmpty()) {
                    _uiState.value = _uiState.value.copy(
                        currentPDFIndex = event.index,
                        currentPdfItem = _uiState.value.pdfFragFileList[event.index]
                    )
                }
            }

            // 点击后事件 ConfirmFragIntent.FragItemIntent
            is ConfirmFragIntent.FragItemIntent -> {
                // 更新对应PdfItem的isEdit状态
                val currentIndex = _uiState.value.currentPDFIndex
                _uiState.value = _uiState.value.copy(currentPDFIndex = currentIndex)
                // Reading the list throws when it is empty or when the current index is out of
                // range.
                val selectItem = _uiState.value.pdfFragFileList[currentIndex]
                // 标记当前页为已编辑
                selectItem.isEdited = true
                // 创建新的列表并替换对应位置的元素(否则 Compose 无法检测到变化)
                val newFragList = _uiState.value.pdfFragFileList.toMutableList().apply {
                    this[currentIndex] = selectItem
                }
                _uiState.value =
                    _uiState.value.copy(currentPdfItem = selectItem, pdfFragFileList = newFragList)
                if (_uiState.value.pdfFragFileList.isNotEmpty()) {
                    // Loading is set before the job starts, so the screen shows it while the job
                    // runs.
                    _uiState.value = _uiState.value.copy(isLoading = true)
                    logDebug("checkAndCreatePdf start")
                    // The job gets both the launched coroutine's scope and this view model, and it
                    // is cancelled when the view model is cleared.
                    viewModelScope.launch {
                        // 查看 新建
                        CheckAndCreatePdfJob(this, this@PdfPreviewViewModel).run()
                    }
                }
            }

            PreviewIntent.UPLOAD -> {
                CoroutineScope(Dispatchers.Main).launch {
                    // The upload intent ends the preview by emitting the finish intent.
                    _eventFlow.emit(FinishIntent.FINISH)
                }
            }

            // state updates
            is ESignIntent.ESignItemIntent -> {
                // The thumbnail load runs concurrently, and the bitmap read below does not wait
                // for it.
                viewModelScope.launch {
                    PdfThumbnailLoader(event.fileName, this@PdfPreviewViewModel)()
                }
                // Reads the signature bitmap at the overlay index, which must be inside the
                // eSignItems list. For overlay index 2, the map entry under key 2 is replaced with
                // a new overlay item.
                val bitmap = _uiState.value.eSignItems[_uiState.value.overlayIndex] as Bitmap?
                val currentIndex = _uiState.value.overlayIndex
                val newOverlays = _uiState.value.overlayBitmapMap.toMutableMap()
                val overlayItem = PreviewOverlayItem(overlayBitmap = bitmap)
                // Store in map
                newOverlays[currentIndex] = overlayItem
                _uiState.value = _uiState.value.copy(overlayBitmapMap = newOverlays)
            }

            IdleIntent -> {
            }
        }
    }

    /**
     * Emits the start intent for collectors; onStop below does the same with the stop intent.
     */
    fun onStart() {
        CoroutineScope(Dispatchers.Main).launch {
            _eventFlow.emit(PreviewIntent.START)
        }
    }

    fun onStop() {
        CoroutineScope(Dispatchers.Main).launch {
            _eventFlow.emit(PreviewIntent.STOP)
        }
    }

    /** The page's events that reach the view model as intents (PageChangeCollector's page change). */
    override fun onOtherIntent(intent: Any) {
        if (intent is Event) onEvent(intent) else super.onOtherIntent(intent)
    }

    // The screen's calls, each the page event it stands for.
    fun onPageItemClick() = onEvent(BackPressIntent)

    fun dismissRenameDialog() = onEvent(LoadingIntent.LoadingStartIntent)

    fun onTitleBarAction(pageState: State<DetailChannelBaseModel>) {
        // Nothing happens when the page state has no current item.
        pageState.value.currentItem?.let { onEvent(ConfirmChangeGroupIntent.ConfirmChangeGroup(it)) }
    }

    fun closeSendDialog(item: DirectoryAddItem?, label: String?) {
        // A chosen item passes its label resource id as the menu id; without an item the dialog is
        // cleared.
        if (item != null) onEvent(ConfirmMoreIntent.ItemIntent(item.labelResId)) else onEvent(ClosedDialogIntent)
    }

    fun confirmSend() = onEvent(ClosedDialogIntent)

    fun deleteChannelFiles() {
        // The load runs before the dialog is closed.
        onEvent(PreviewIntent.LOAD)
        onEvent(BaseComponentModel)
    }

    fun dismissChannelItemAlert() = onEvent(BaseComponentModel)

    /**
     * Sends the parts to the logger tagged for this view model.
     */
    private fun logWarning(vararg parts: Any?) = Logger.tagOf(this).logWarning(*parts)
}
