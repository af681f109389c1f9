/*
 * Holds the PDF overlay editor's screen state and turns UI actions into state changes, signature
 * repository calls and one-off events. onIntent is the single entry point, and the alias methods
 * above it either forward to it or to the base class's message and error posting. State is one
 * StateFlow of EditPDFModel that is replaced through copy on each change, while dialogs, closing
 * and navigation go out through the events flow. Signature work follows a fixed path: a tab choice
 * picks the list type, list results arrive through updateOverlayBitmapPaths, a click turns a list
 * position into currentOverlayItem, and ModeEvent composes the placed overlay onto the page and
 * saves it.
 */
package app.editpdf

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import app.compose.MelmeLorAction
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.pdffiles.FileStorage
import app.webview.MessageViewModel
import analytics.AnalyticsTracker
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.OverlayType
import com.cloud.sophon.android.android.models.enums.PDFScannerOperationType
import com.cloud.sophon.android.android.models.views.OverlayBean
import com.cloud.sophon.android.models.dto.entity.PdfSignaturesItemDto
import com.cloud.sophon.android.models.enums.RequestMethodType
import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.requests.dto.PdfSignatureDeleteRequestDto
import com.cloud.sophon.android.models.requests.dto.PdfSignatureDownloadRequestDto
import com.cloud.sophon.android.models.requests.dto.PdfSignatureListRequestDto
import com.cloud.sophon.android.models.requests.dto.PdfSignatureUploadRequestDto
import imaging.ApiHosts
import config.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class OverlayEditViewModel : MessageViewModel() {

    /**
     * Every update goes through copy on the current value, so each write replaces the whole
     * EditPDFModel and collectors see each change as a new value; state exposes the same flow
     * read-only.
     */
    val mutableState = MutableStateFlow(EditPDFModel())
    val state: StateFlow<EditPDFModel> = mutableState

    /**
     * Alias for the events flow; every one-off event in this class, such as close, dialog or
     * navigation requests, is emitted through it.
     */
    private val mutableEvents = events

    // The names that app.overlay.ui's actions call this view model by (EditPdfViewModel).
    val uiState: MutableStateFlow<EditPDFModel> get() = mutableState

    /**
     * dispatchAction and sendEvent are plain aliases of onIntent, so every action passes through
     * the same when branch.
     */
    fun dispatchAction(intent: MelmeLorAction) = onIntent(intent)

    fun sendEvent(intent: MelmeLorAction) = onIntent(intent)

    /**
     * Suspends until the events flow accepts the value, so callers must already be inside a
     * coroutine.
     */
    suspend fun postEvents(event: Any) = mutableEvents.emit(event)

    fun showMessage(message: String) = postMessage(message)

    /**
     * logError and onError both forward to postError with the message and exception unchanged.
     */
    fun logError(message: String, e: Exception) = postError(message, e)

    fun onError(message: String, e: Exception) = postError(message, e)

    /**
     * Only the loading flag is cleared; lists, selection and menu flags are kept as they are.
     */
    fun finishLoading() {
        mutableState.value = mutableState.value.copy(isLoading = false)
    }

    /** After an upload the list is read again, as uploadSignatureCoroutine does. */
    fun onUploadSuccess() = loadLocalOverlayBitmapPaths()

    /**
     * The cast checks only that data is a List or null; element types are erased, so a non-list
     * throws ClassCastException here while wrong elements fail only when read.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateSignatureList(type: SignatureType, data: Any?) = updateOverlayBitmapPaths(type, data as List<PdfSignaturesItemDto>?)

    // ====================================签名==相关==================================

    fun updateOverlayBitmapPaths(
        type: SignatureType,
        data: List<PdfSignaturesItemDto>?,
    ) {
        // A null list leaves the previous list in place instead of clearing it.
        if (data == null) {
            return
        }
        ServiceUtils.tagOf(this)
        JsonLogger.logVerbose("updateOverlayBitmapPaths: data: " + data.size)
        // HANDWRITTEN fills the sign tab's list and SEAL the seal tab's; any other type is
        // dropped, so such a result changes nothing.
        when (type) {
            SignatureType.HANDWRITTEN -> mutableState.value =
                mutableState.value.copy(eSignPaths = data)
            SignatureType.SEAL -> mutableState.value =
                mutableState.value.copy(sealPaths = data)
            /**忽略其他类型 */
            else -> {
                //不需要使用,ignore
            }
        }
    }

    /**
     * 删除签名
     *
     * @param type    签名类型
     * @param id      签名ID
     */
    fun deleteSignature(type: SignatureType, id: String) {
        // The single id is wrapped in a one-element list for the delete request.
        val listDto = PdfSignatureDeleteRequestDto(
            signatureIdList = listOf(id),
            type = type
        )
        // The loading flag goes on before the coroutine starts; this method does not clear it
        // again.
        mutableState.value = mutableState.value.copy(isLoading = true)
        viewModelScope.launch { deleteSignatureCoroutine(listDto, this@OverlayEditViewModel) }
    }

    //获取全部叠加层图片路径
    fun loadAllOverlayBitmapPaths(
        type: SignatureType,
        requestType: RequestMethodType,
    ) {
        ServiceUtils.tagOf(this)
        JsonLogger.logVerbose("getAllOverlayBitmapPaths: type: $type, requestType: $requestType")
        val listDTO =
            PdfSignatureListRequestDto(type = type, requestMethodType = requestType)
        // As with delete and upload, loading is switched on here and not switched off by this
        // method.
        mutableState.value = mutableState.value.copy(isLoading = true)
        viewModelScope.launch {
            listSignaturesCoroutine(
                listDTO,
                this@OverlayEditViewModel,
                type
            )
        }
    }

    //上传签名图片
    fun uploadSignature(type: SignatureType, url: String) {
        // The url is passed on unchanged as filePath; from the picker branch of onIntent it is a
        // full Uri string, not a bare file path.
        val dto = PdfSignatureUploadRequestDto(type = type, filePath = url)
        mutableState.value = mutableState.value.copy(isLoading = true)
        viewModelScope.launch { uploadSignatureCoroutine(dto, this@OverlayEditViewModel) }
    }

    //获取本地签名图片路径
    fun loadLocalOverlayBitmapPaths() {
        // The tabs map one to one onto signature types, SIGN to HANDWRITTEN and SEAL to SEAL; the
        // when has no else, so a new OverlayType would not compile here until it is mapped.
        val type = when (mutableState.value.currentOverlayType) {
            OverlayType.SIGN -> SignatureType.HANDWRITTEN
            OverlayType.SEAL -> SignatureType.SEAL
        }
        // onUploadSuccess and each tab click reload through here, always with LOCAL_ONLY and the
        // current tab's type.
        loadAllOverlayBitmapPaths(type, RequestMethodType.LOCAL_ONLY)
    }

    // 更新当前签名叠加层
    fun updateOverlayBitmap(result: Int) {
        // A negative position means the caller's operation failed: only the failure is logged, and
        // neither the overlay item nor the menu flag changes.
        if (result < 0) {
            // 操作失败
            AnalyticsTracker.logEvent("open_esign_pdf_file_fail", mapOf("content" to ""))
            return
        }
        var filePath = ""
        // Picks the list of the tab shown now, so the position indexes into that tab's list; the
        // same position means a different item after a tab switch.
        val map = mapOf(
            OverlayType.SIGN to mutableState.value.eSignPaths,
            OverlayType.SEAL to mutableState.value.sealPaths,
        )
        val paths = map[mutableState.value.currentOverlayType]
        if (paths != null) {
            // An out-of-range position leaves filePath empty, yet the overlay item below is still
            // replaced. Example: with 2 sign items, position 2 skips this block and
            // currentOverlayItem gets an empty overlayPath.
            if (paths.size > result) {
                val item = paths[result]
                ServiceUtils.tagOf(this)
                JsonLogger.logVerbose("updateOverlayBitmap: $item")
                // Compared with false, so a null flag does not start a download. While it runs the
                // path stays empty; downloadSignatureCoroutine sets the downloaded file's path once
                // it has finished.
                if (item.isLocalFileExists == false) {
                    // The download is launched in the background and this method does not wait for
                    // it.
                    PdfSignatureDownloadRequestDto(signatureId = item.signatureId).let { dto ->
                        viewModelScope.launch {
                            downloadSignatureCoroutine(
                                dto, this@OverlayEditViewModel
                            )
                        }
                    }
                }
                // Test mode uses a fixed file path whatever the item; otherwise the path is empty
                // while a download is pending, and the item's local path in every other case, a
                // null flag included.
                filePath = if (AppContextHolder.isTestMode) {
                    "/storage/emulated/0/Android/data/com.cloud.sophon/files/test_overlay.png"
                } else if (item.isLocalFileExists == false) {
                    ""
                } else {
                    item.localFilePath
                }
            }
            // The overlay type stored with the item is read from the state at this moment.
            mutableState.value = mutableState.value.copy(
                currentOverlayItem = OverlayBean(
                    overlayPath = filePath,
                    overlayType = mutableState.value.currentOverlayType
                )
            )
        }
        // The menu is shown for every non-negative position, even when no item was found.
        mutableState.value = mutableState.value.copy(isShowOverlayMenu = true)
        AnalyticsTracker.logEvent("open_esign_pdf_file_sueecss", mapOf("content" to ""))
    }

    //====================================事件==处理==============================
    public override fun onCleared() {
        // 故意留空
    }

    /**
     * State-only branches run synchronously on the caller's thread; event branches emit in a new
     * Main-dispatcher scope rather than viewModelScope, so an emit already started is not
     * cancelled when the view model is cleared.
     */
    fun onIntent(intent: MelmeLorAction) {
        when (intent) {
            RefreshIntent -> CoroutineScope(Dispatchers.Main).launch {
                mutableEvents.emit(
                    EditPDFEvent.ViewInitComplete
                )
            }

            ClearIntent -> CoroutineScope(Dispatchers.Main).launch {
                mutableEvents.emit(
                    EditPDFEvent.DefaultEvent
                )
            }

            CloseIntent -> CoroutineScope(Dispatchers.Main).launch {
                mutableEvents.emit(
                    EditPDFEvent.CloseEvent
                )
            }

            is OnOverlayTabClick -> {
                // The tab type must be written before the reload, because
                // loadLocalOverlayBitmapPaths reads currentOverlayType to choose the list type.
                mutableState.value = mutableState.value.copy(
                    currentOverlayType = intent.type,
                )
                loadLocalOverlayBitmapPaths()
            }

            is OverlayBitmapClickEvent -> updateOverlayBitmap(intent.position)
            is DeleteOverlayBitmapEvent -> {
                // position must be a valid index into the current tab's list; an out-of-range
                // position throws IndexOutOfBoundsException here before any delete request starts.
                when (mutableState.value.currentOverlayType) {
                    OverlayType.SIGN -> {
                        val data =
                            mutableState.value.eSignPaths[intent.position]
                        deleteSignature(SignatureType.HANDWRITTEN, data.signatureId)
                    }

                    OverlayType.SEAL -> {
                        val data =
                            mutableState.value.sealPaths[intent.position]
                        deleteSignature(SignatureType.SEAL, data.signatureId)
                    }
                }
            }

            is ESignAddTypeDialogEvent -> {
                mutableState.value = mutableState.value.copy(
                    isShowSelectAddESignDialog = intent.isShow,
                )
            }

            // Runs in this order: reload the tab's list, select position 0 of the list as it
            // stands now, close the add dialog, then emit this same object as an event.
            ESignHandWrittenEvent -> {
                loadLocalOverlayBitmapPaths()
                updateOverlayBitmap(0)
                // The dialog closes and the page opens the signature pad (EditPDFLifecycleCollector).
                mutableState.value = mutableState.value.copy(isShowSelectAddESignDialog = false)
                CoroutineScope(Dispatchers.Main).launch { mutableEvents.emit(ESignHandWrittenEvent) }
            }

            // The album choice and the seal tab's add: the page opens the image picker (EditPDFLifecycleCollector).
            ActionEvent -> CoroutineScope(Dispatchers.Main).launch { mutableEvents.emit(ActionEvent) }

            // Clears only currentOverlayItem; lists, menu and dialog flags stay as they are.
            NoneEvent -> {
                // 重置操作结果
                mutableState.value = mutableState.value.copy(currentOverlayItem = null, )
            }

            is UpdateOverlayBitmapStatus -> {
                // Both status updates store their item under key 0, and ModeEvent reads key 0 from
                // both maps, so one overlay and one page are tracked at a time.
                mutableState.value =
                    mutableState.value.updateOverlayBitmapStatus(0, intent.item)
            }

            is UpdateBitmapWidthHeight -> {
                mutableState.value =
                    mutableState.value.updatePdfBitmapStatus(0, intent.item)
            }

            // Runs on IO because it decodes two image files and writes the result to storage.
            // Nothing happens, not even a message, unless both an overlay status and a page entry
            // are stored under key 0.
            ModeEvent -> viewModelScope.launch(Dispatchers.IO) {
                val index = 0
                val overlayItem = mutableState.value.overlayBitmapStatusMap[index]
                if (overlayItem != null) {
                    val pdfItem =
                        mutableState.value.pdfBitmapMap[index]
                    if (pdfItem != null) {
                        val statusItem = overlayItem
                        val scale = statusItem.scale
                        val offsetX = statusItem.offsetX
                        val offsetY = statusItem.offsetY
                        val rotation = statusItem.rotation
                        val bitmapWidth = pdfItem.pdfWidthInView
                        val bitmapHeight = pdfItem.pdfHeightInView
                        val eSignLayoutWidth = pdfItem.overlayWidthInView
                        val eSignLayoutHeight = pdfItem.overlayHeightInView
                        // BitmapFactory.decodeFile returns null when the file cannot be decoded,
                        // so either bitmap may reach the composer as null.
                        val sourceBitmap: Bitmap? =
                            BitmapFactory.decodeFile(mutableState.value.currentPdfPath)
                        val overlayBitmap: Bitmap? =
                            BitmapFactory.decodeFile(statusItem.overlayPath)
                        val fileStorage = FileStorage
                        // In test mode the result goes to a fixed test file name and into
                        // composedBitmap; no message, menu change or navigation follows.
                        if (AppContextHolder.isTestMode == true) {
                            val testBitmap = ApiHosts.composeTestOverlayBitmap(
                                sourceBitmap,
                                overlayBitmap,
                                scale,
                                offsetX,
                                offsetY,
                                rotation,
                                pdfImageWidthInView = bitmapWidth,
                                pdfImageHeightInView = bitmapHeight,
                                eSignLayoutWidth = eSignLayoutWidth,
                                eSignLayoutHeight = eSignLayoutHeight
                            )
                            FileStorage.saveBitmapToExternalPng(
                                "test_$index.png",
                                testBitmap
                            )
                            mutableState.value = mutableState.value.copy(
                                composedBitmap = testBitmap
                            )
                        } else {
                            // The composer receives the overlay's on-screen scale, offsets and
                            // rotation together with the view sizes of page and overlay.
                            val bitmap =
                                ApiHosts.composeOverlayBitmap(
                                    sourceBitmap = sourceBitmap,
                                    overlayBitmap = overlayBitmap,
                                    entityScale = scale,
                                    entityOffsetX = offsetX,
                                    entityOffsetY = offsetY,
                                    entityRotation = rotation,
                                    pdfImageWidthInView = bitmapWidth,
                                    pdfImageHeightInView = bitmapHeight,
                                    eSignLayoutWidth = eSignLayoutWidth,
                                    eSignLayoutHeight = eSignLayoutHeight
                                )
                            var resultPdfPath: String? = null
                            // isSaveToNewPath chooses between writing a new PNG file and
                            // overwriting the current page file; both branches end in the same
                            // path check below.
                            if (mutableState.value.isSaveToNewPath) {
                                // 保存到新路径
                                resultPdfPath = FileStorage.newPngFilePath()
                                val isSaved =
                                    FileStorage.saveBitmapToPath(resultPdfPath, bitmap)
                                if (!isSaved) {
                                    // An empty string marks the failed save, so it fails the check
                                    // below just like a null path from the overwrite branch.
                                    resultPdfPath = "" // 保存失败
                                }
                            } else {
                                // 保存到原路径
                                resultPdfPath = fileStorage.updateBitmapToFragFile(
                                    filePath = mutableState.value.currentPdfPath,
                                    bitmap = bitmap,
                                )
                            }
                            // 检查操作结果
                            if (!resultPdfPath.isNullOrEmpty()) {
                                // 操作成功
                                postValue(R.string.edit_pdf_e_sign_save_bitmap_success)
                                // On success the menu is hidden and the saved file's path is sent
                                // out for navigation; on failure the menu stays visible.
                                mutableState.value = mutableState.value.copy(
                                    isShowOverlayMenu = false
                                )
                                val event = NavigateToLauncherActivity(
                                    filePath = resultPdfPath,
                                )
                                CoroutineScope(Dispatchers.Main).launch {
                                    mutableEvents.emit(
                                        event
                                    )
                                }
                            } else {
                                // 操作失败
                                postValue(R.string.edit_pdf_e_sign_save_bitmap_failed)
                                mutableState.value = mutableState.value.copy(isShowOverlayMenu = true)
                            }
                        }
                    }
                }
            }

            is SelectOverlayBitmapPathCallBack -> {
                // Only a Uri with a non-empty path is uploaded, and uploadSignature receives the
                // full Uri string, scheme included; the current tab decides handwritten or seal.
                if (intent.uri.path.isNullOrEmpty() == false) {
                    when (mutableState.value.currentOverlayType) {
                        OverlayType.SIGN -> {
                            uploadSignature(
                                SignatureType.HANDWRITTEN,
                                intent.uri.toString()
                            )
                        }

                        OverlayType.SEAL -> {
                            uploadSignature(
                                SignatureType.SEAL,
                                intent.uri.toString()
                            )
                        }
                    }
                }
            }

            is OverlayMenuHideEvent -> {
                // isShow is written as given, so despite the branch name this event can also show
                // the menu.
                mutableState.value = mutableState.value.copy(
                    isShowOverlayMenu = intent.isShow
                )
                ServiceUtils.tagOf(this)
                JsonLogger.logVerbose("OverlayMenuHideCallBack: ${intent.isShow}")
            }

            is ShowEditOperationEvent -> {
                // Opening the edit operation view always hides the overlay menu; the two copies
                // leave both flags set.
                mutableState.value = mutableState.value.copy(isShowEditOperationView = true)
                mutableState.value = mutableState.value.copy(isShowOverlayMenu = false)
            }

            is OnEditOperationItemClick -> {
                // Only SIGN changes state, by closing the edit operation view; CUT and OCR are
                // accepted and change nothing.
                when (intent.type) {
                    PDFScannerOperationType.SIGN -> {
                        mutableState.value =
                            mutableState.value.copy(isShowEditOperationView = false)
                    }

                    PDFScannerOperationType.CUT -> {

                    }

                    PDFScannerOperationType.OCR -> {

                    }
                }
            }

            is UpdateOverlayBitmapState -> {
                // 不处理
            }

            is UpdatePdfBitmapState -> {
                // 不处理
            }

            is RemoveOverlayStatusItem -> {
                // 不处理
            }
        }
    }

}
