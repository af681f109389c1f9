/*
 * Holds the state of a paged remote document list and turns screen actions into page loads, a
 * pause toggle and navigation events. onIntent is the entry point: refresh and load-more actions
 * call load, which skips overlapping requests, asks SearchRepository for one page of 20 for the
 * selected menu type, and writes the list, page and flags back into mutableState. Item clicks
 * become NavigateToPreviewActivity events on uiEvents. Effect maps the screen's action names onto
 * these actions, and execEffect routes them through onIntent.
 */
package app.lorbera

import androidx.lifecycle.viewModelScope
import app.webview.MessageViewModel
import com.cloud.sophon.android.android.models.enums.PDFMenuType
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem
import com.cloud.sophon.android.android.models.enums.FileType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.SearchDocumentListRequestDto
import com.cloud.sophon.android.models.requests.dto.SearchListRequestDto
import app.download.SearchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.cloud.sophon.android.models.base.BasePageResult
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto
import pdflist.PdfSelectListEffect

class LorbeRaViewModel : MessageViewModel() {


    /**
     * Starts on page 1 with isHaveMore true, so the first load-more may run, and with EDIT_PDF as
     * the menu type that every request is built from.
     */
    val mutableState =

        MutableStateFlow(

            LorbeRaRemoteModel(

                isLoading = false,

                isDataInitEnd = false,

                errorType = ScreenErrorType.NONE,

                isPauseAll = true,

                showList = emptyList(),
                page = 1,
                isLoadingMore = false,
                isHaveMore = true,
                clickMenuType = PDFMenuType.EDIT_PDF
            )
        )

    /**
     * Exposes the same MutableStateFlow instance as mutableState.
     */
    val state = mutableState

    /**
     * Uses the default shared flow settings (no replay, no buffer), so an event emitted while
     * nothing collects uiEvents is lost.
     */
    private val mutableEvents = MutableSharedFlow<LorbeRaUiEvent>()

    val uiEvents = mutableEvents

    var isFirst = true

    fun load(page: Int, isReload: Boolean) {

        val current = mutableState.value
        // A reload is skipped only while another reload runs. A load-more is skipped while a
        // load-more runs or once isHaveMore is false, so a reload and a load-more can overlap.
        if (isReload) {
            if (current.isLoading) return
        } else {
            if (current.isLoadingMore || !current.isHaveMore) return
        }

        // A reload sets page and clears the error before the request, so a load-more that is in
        // flight sees the new page when it finishes.
        if (isReload) {

            mutableState.value =

                current.copy(

                    isLoading = true,

                    errorType = ScreenErrorType.NONE,
                    page = page,
                    isHaveMore = true // 重置
                )
        } else {
            // page moves on only when the page's items arrive, so a failed page is asked for again.
            mutableState.value =
                mutableState.value.copy(isLoadingMore = true)
        }

        viewModelScope.launch {
            try {
                // Both request types come from clickMenuType as it is when the coroutine starts.
                val menuType =
                    mutableState.value.clickMenuType.toDocumentType()

                val fileType = FileType.fromPDFMenuType(mutableState.value.clickMenuType).toServerFileType()

                val result =
                    SearchRepository
                        .searchDirectory(
                            SearchDocumentListRequestDto(page, 20, menuType, fileType).let {
                                SearchListRequestDto(it.page, it.pageSize, it.documentType.fileExtension, it.fileType)
                            }
                        )

                // A failed response keeps the current list and sets only the error; finally still
                // clears the loading flag.
                if (ResponseCode.fromCode(result.code) != ResponseCode.SUCCESS) {
                    mutableState.value = mutableState.value.copy(errorType = ScreenErrorType.LOAD_FAILED)
                    return@launch
                }

                // When data is null nothing changes and no error is shown.
                val pageData = result.data as BasePageResult<DirectoryItemDto>? ?: return@launch

                val newItems =
                    pageData
                        .items
                        ?.map { DirectoryListViewItem.fromDirectoryItemDto(it) }
                        ?: emptyList()

                val showList = if (isReload) {
                    newItems
                } else {
                    // A reload started since this call has set page back to 1, so this page no
                    // longer follows the list and is dropped; finally still clears the flag.
                    if (mutableState.value.page != page - 1) return@launch
                    mutableState.value.showList + newItems
                }

                // 分页判断
                val isHaveMore =
                    pageData.total > page * 20 && newItems.isNotEmpty()

                mutableState.value =

                    mutableState.value.copy(
                        isDataInitEnd = true,
                        page = page,
                        showList = showList,
                        isHaveMore = isHaveMore
                    )

            } catch (e: Exception) {

                // Any exception, thrown by the request or by the mapping, ends as LOAD_FAILED with
                // the list unchanged.
                e.printStackTrace()

                mutableState.value =

                    mutableState.value.copy(
                        errorType = ScreenErrorType.LOAD_FAILED
                    )

            } finally {

                // Clears only the flag that matches this call's kind.
                if (isReload) {

                    mutableState.value =

                        mutableState.value.copy(
                            isLoading = false
                        )
                } else {

                    mutableState.value =

                        mutableState.value.copy(
                            isLoadingMore = false
                        )
                }
            }
        }
    }

    fun onIntent(intent: LorbeRaUiAction) {
        when (intent) {
            AudioProgressBarScopeUpdate -> {
            }

            ActionOpenSearch -> {
                // Taps less than DEBOUNCE_TIME after the last accepted tap are ignored. For
                // example, taps at 0, 600 and 1200 ms toggle isPauseAll at 0 and 1200.
                val now = System.currentTimeMillis()

                if (now - lastClickTime < DEBOUNCE_TIME) return

                lastClickTime = now

                val isPauseAll = mutableState.value.isPauseAll

                mutableState.value = mutableState.value.copy(isPauseAll = !isPauseAll)
            }

            is OnDeleteClick -> {

            }

            AnalyticsBackend -> {
            }

            is OnItemClick -> {
                val intentItem =
                    PreviewListIntentItem(
                        0,
                        intent.item.fileExtensionType,
                        listOf(
                            PreviewListItem.fromDirectoryListViewItem(
                                intent.item
                            )
                        )
                    )
                // Emits on the main dispatcher from a new scope rather than from viewModelScope.
                CoroutineScope(Dispatchers.Main).launch {
                    mutableEvents.emit(
                        NavigateToPreviewActivity(intentItem)
                    )
                }
            }


            // load's guards drop this request while a load-more runs or when isHaveMore is false.
            SendCodeIntent -> {
                // Load-more requests the page after the last loaded one.
                load(mutableState.value.page + 1, false)
            }

            // Handled exactly as a load-more.
            SelectorItem -> onIntent(SendCodeIntent)

            // Replaces the list with page 1.
            SignUpUiState -> {
                load(1, true)
            }
        }
    }

    /**
     * Starts at 0, so the first tap always passes the debounce check.
     */
    private var lastClickTime = 0L
    private val DEBOUNCE_TIME = 1000L

    override fun onCleared() {
    }


    /** One-shot effects for LorbeRaActivity. */
    val effects = MutableSharedFlow<PdfSelectListEffect>()

    /** The screen's actions under the names that LorbeRaRemoteScreen uses. */
    object Effect {
        // Refresh reloads from page 1.
        val Refresh: LorbeRaUiAction = SignUpUiState
        // LoadMore requests the next page.
        val LoadMore: LorbeRaUiAction = SendCodeIntent
        fun ClickItem(item: DirectoryListViewItem): LorbeRaUiAction = OnItemClick(item)
        // The argument must be a DirectoryListViewItem; any other value, or null, makes the cast
        // throw.
        fun PopupAction(item: Any?): LorbeRaUiAction = OnDeleteClick(item as DirectoryListViewItem)
    }

    /**
     * Forwards to onIntent.
     */
    fun execEffect(action: LorbeRaUiAction) = onIntent(action)
}
