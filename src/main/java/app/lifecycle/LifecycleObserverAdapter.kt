/*
 * Dispatches Android lifecycle callbacks to a view model chosen by the adapter's index, so one
 * observer class serves several screens. In onStart, only index 0 acts: it resumes the
 * continuation handed over by LifecycleAwaiter. onResume runs refresh work for indexes 1 to 5, and
 * its else branch rebuilds the PDF menu. onPause clears the directory selection for index 1 and
 * stops the transfer auto-refresh for index 2. Each branch casts target to the type its index
 * expects, so a wrong pairing fails with ClassCastException when the callback fires. The private
 * extensions at the end supply the member names that onResume uses.
 */
package app.lifecycle

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.directory.DirectoryListViewModel
import app.home.HomeViewModel
import app.lifecycle2.ServiceUtils
import app.mainme.MainMeViewModel
import app.pdf.PdfMenuViewModel
import app.lorbera.LorbeRaViewModel
import app.download.UserRepository
import app.download.UserStorageManager
import app.directory.checkStorageUsed
import app.directory.restoreDirectoryListTypeTask
import app.home.CopyLinkTask
import app.home.FetchChannelEntryTask
import app.home.LoadHomeBanners
import app.ui.screens.TransferUnzipViewModel
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.PDFMenuType
import com.cloud.sophon.android.android.models.intent.GridItemData
import com.cloud.sophon.android.android.models.intent.ListItemData
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ActivityRecordType
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.launch

/**
 * Lifecycle observer whose callbacks act on [target] according to [index].
 * Index 0 resumes a waiting continuation once the lifecycle has started.
 */
class LifecycleObserverAdapter(val target: Any, val index: Int) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // No-op
    }

    override fun onStart(owner: LifecycleOwner) {
        when (index) {
            // The target here is the continuation suspended in awaitStarted, and resuming it lets
            // that call continue to its finally block.
            0 -> (target as Continuation<Unit>).resume(Unit)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        when (index) {
            // Directory list screen.
            1 -> with(target as DirectoryListViewModel) {
                // The first resume restores the saved list type in a coroutine, and each later
                // resume reloads the directory with lastRequest.
                if (initialLoad) {
                    initialLoad = false
                    viewModelScope.launch { restoreDirectoryListType() }
                } else {
                    loadDirectory(lastRequest)
                }
                // Copies showPromoteH5 from operationState into the screen state on every resume,
                // so the latest operation flag is shown.
                _state.value = _state.value.copy(showPromoteH5 = operationState.value.showPromoteH5)
                recordActivity(ActivityRecordType.MAIN_DIRECTORY_LIST)
                // This is null when fromEntity yields null or the DTO has no userId.
                val userId = UserDto.fromEntity(UserRepository.user, UserStorageManager.cachedEntity)?.userId
                if (userId != null) {
                    // The storage check is launched only for a user with an id whose affiliateCode
                    // is null or empty.
                    val affiliateCode = UserDto.fromEntity(UserRepository.user, UserStorageManager.cachedEntity)?.affiliateCode
                    if (affiliateCode.isNullOrEmpty()) {
                        viewModelScope.launch { checkStorageUsed(userId) }
                    }
                }
                // The label is needed because a plain this inside with would be the view model;
                // here the adapter itself is passed.
                ServiceUtils.getLogServiceSelector(this@LifecycleObserverAdapter)
            }
            // Transfer and unzip list screen.
            2 -> with(target as TransferUnzipViewModel) {
                if (isFirst) {
                    isFirst = false
                    refreshList()
                } else {
                    refreshList()
                }
                // Cancelling the previous job first keeps a single autoRefresh coroutine running;
                // onPause cancels it again when the screen leaves the foreground.
                loadJob?.cancel()
                loadJob = viewModelScope.launch { autoRefresh() }
                ServiceUtils.getLogServiceSelector(this@LifecycleObserverAdapter)
            }
            // Home screen. The call sits outside with, so a plain this is the adapter.
            3 -> {
                ServiceUtils.getLogServiceSelector(this)
                with(target as HomeViewModel) {
                    // The resumed property reads and writes loaded. When loaded is true, it is
                    // cleared and a plain refresh runs; otherwise the filter is cleared before
                    // refreshing.
                    if (resumed) {
                        resumed = false
                        refresh()
                    } else {
                        clearFilterAndRefresh()
                    }
                    // These three coroutines are launched independently, and no order among them
                    // is enforced.
                    viewModelScope.launch { fetchChannelEntry() }
                    viewModelScope.launch { loadHomeBanners() }
                    viewModelScope.launch { loadBrowserHistory() }
                }
            }
            // Account screen. It launches the account check and the channel fetch concurrently on
            // each resume.
            4 -> {
                ServiceUtils.getLogServiceSelector(this)
                with(target as MainMeViewModel) {
                    viewModelScope.launch { checkAccountStatus() }
                    viewModelScope.launch { fetchChannelEntry() }
                }
            }
            // Picker screen.
            5 -> with(target as LorbeRaViewModel) {
                // The first resume loads the picker's list; later ones keep it.
                if (isFirst) {
                    isFirst = false
                    load(1, true)
                }
                ServiceUtils.getLogServiceSelector(this@LifecycleObserverAdapter)
            }
            else -> {
                // The PDF menu is the fallback for every index not matched above.
                ServiceUtils.getLogServiceSelector(this)
                with(target as PdfMenuViewModel) {
                    // isLogin is true when UserRepository.user, which is currentUser, is non-null.
                    _uiState.value = _uiState.value.copy(isLogin = UserRepository.user != null)
                    // This second copy reads the value written on the line above, so isLogin
                    // survives. The three sections are rebuilt on every resume. Only the second
                    // and third sections pass through the isShow filter.
                    _uiState.value = _uiState.value.copy(
                        listItems = listOf(
                            ListItemData(
                                0,
                                R.string.main_pdf_scan_create,
                                0,
                                listOf(
                                    GridItemData(
                                        3,
                                        R.string.pdf_menu_document_scanner,
                                        R.drawable.ic_pdf_scanner,
                                        PDFMenuType.DOCUMENT_SCANNER,
                                        isShow = true,
                                        bgColors = listOf(Color.White)
                                    ),
                                    GridItemData(
                                        2,
                                        R.string.pdf_menu_img_to_pdf,
                                        R.drawable.ic_pdf_to_img,
                                        PDFMenuType.IMG_TO_PDF,
                                        isShow = true,
                                        bgColors = listOf(Color.White)
                                    )
                                )
                            ),
                            ListItemData(
                                1,
                                R.string.main_pdf_convert_from_pdf,
                                0,
                                listOf(
                                    GridItemData(
                                        0,
                                        R.string.pdf_menu_word_to_pdf,
                                        R.drawable.ic_word_to_pdf,
                                        PDFMenuType.WORD_TO_PDF,
                                        isUsed = false,
                                        isShow = true,
                                        bgColors = listOf(Color.White)
                                    ),
                                    GridItemData(
                                        1,
                                        R.string.pdf_menu_ppt_to_pdf,
                                        R.drawable.ic_ppt_to_pdf,
                                        PDFMenuType.PPT_TO_PDF,
                                        isUsed = false,
                                        isShow = true,
                                        bgColors = listOf(Color.White)
                                    ),
                                    GridItemData(
                                        4,
                                        R.string.pdf_menu_pdf_to_image,
                                        R.drawable.ic_img_to_pdf,
                                        PDFMenuType.PDF_TO_IMAGE,
                                        isShow = true,
                                        bgColors = listOf(Color.White)
                                    )
                                ).filter { data -> data.isShow }
                            ),
                            ListItemData(
                                2,
                                R.string.main_pdf_others_tools,
                                0,
                                listOf(
                                    GridItemData(
                                        5,
                                        R.string.pdf_menu_edit_pdf,
                                        R.drawable.icon_main_pdf_edit_pdf,
                                        PDFMenuType.EDIT_PDF,
                                        isShow = true,
                                        bgColors = listOf(Color.White)
                                    ),
                                    GridItemData(
                                        6,
                                        R.string.pdf_menu_e_sign_pdf,
                                        R.drawable.icon_main_pdf_e_sign_pdf,
                                        PDFMenuType.E_SIGN_PDF,
                                        isShow = true,
                                        bgColors = listOf(Color.White)
                                    ),
                                    GridItemData(
                                        7,
                                        R.string.pdf_menu_delete_pdf_pages,
                                        R.drawable.icon_main_pdf_delete_pdf_pages,
                                        PDFMenuType.DELETE_PDF_PAGES,
                                        isShow = true,
                                        bgColors = listOf(Color.White)
                                    )
                                ).filter { data -> data.isShow }
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Only indexes 1 and 2 act on pause.
     */
    override fun onPause(owner: LifecycleOwner) {
        when (index) {
            // The directory selection is cleared so that it does not remain when the screen comes
            // back.
            1 -> (target as DirectoryListViewModel).deselectAll()
            // Stops the auto-refresh loop; the next onResume launches a new one.
            2 -> (target as TransferUnzipViewModel).loadJob?.cancel()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // No-op
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // No-op
    }
}

// The members that onResume calls under the names that these view models give them.
private val UserRepository.user get() = currentUser

/**
 * Gives the directory view model the restoreDirectoryListType name that onResume calls, forwarding
 * to restoreDirectoryListTypeTask.
 */
private suspend fun DirectoryListViewModel.restoreDirectoryListType() = restoreDirectoryListTypeTask()

/**
 * Aliases loaded, so the home branch's flag and loaded are the same state.
 */
private var HomeViewModel.resumed: Boolean
    get() = loaded
    set(value) { loaded = value }

/**
 * A new FetchChannelEntryTask is built for each call and invoked once.
 */
private suspend fun HomeViewModel.fetchChannelEntry() = FetchChannelEntryTask(this).invoke()

/**
 * Each call builds a fresh LoadHomeBanners instance and runs execute on it.
 */
private suspend fun HomeViewModel.loadHomeBanners() = LoadHomeBanners(this).execute()

/** Fills the home tab's fixed search items from the browser visits. */
private suspend fun HomeViewModel.loadBrowserHistory() = CopyLinkTask(this)()

/**
 * The package-qualified call reaches the top-level function in app.mainme rather than this
 * extension of the same name.
 */
private suspend fun MainMeViewModel.checkAccountStatus() = app.mainme.checkAccountStatus(this)

/**
 * Qualified in the same way as checkAccountStatus, forwarding to app.mainme.fetchChannelEntry with
 * this view model.
 */
private suspend fun MainMeViewModel.fetchChannelEntry() = app.mainme.fetchChannelEntry(this)

/**
 * Aliases state, so both writes in the PDF menu branch update the view model's state.
 */
private val PdfMenuViewModel._uiState get() = state
