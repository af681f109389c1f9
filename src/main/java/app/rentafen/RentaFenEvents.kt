package app.rentafen

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode

/** The view model under the name that its jobs use. */
typealias RentaFenViewModel = DirectoryListViewModel

/** What the view model asks RentaFenListActivity to do; DirectoryEventHandler carries it out. */
sealed class ActionBase2

sealed class RentaFenViewAction : ActionBase2() {
    /** Opens the search screen. */
    object DirectoryEvent : RentaFenViewAction()

    companion object {
        fun SaveFileId(list: List<RentaFenIntentItem>) = app.rentafen.SaveFileId(list)
    }
}

/** Opens the upload list of the transfer manager. */
object ActionBase : ActionBase2()

/** Back at the top folder: closes the screen. */
object RentaFenRefreshEvent : ActionBase2()

typealias NavigateToPreviewEvent = NavigateToPreviewActivity

/* The intents of DirectoryListViewModel.handleIntent that stood nowhere. */

/** Reloads the last request. */
object ClickHandlerLambda : AppUtils()

/** Moves (or saves) the selection into the folder shown. */
object CancelAction : AppUtils()

/** Opens the create-folder dialog. */
object ConfirmAction : AppUtils()

/** Opens the search screen. */
object BackEvent : AppUtils()

/** Goes up one folder, or closes the screen at the top. */
object ClearIntent : AppUtils()

/** The back key (BackPressedCallback 11). */
object RentaFenListIntent {
    @JvmField
    val Back: AppUtils = ClearIntent
}

/** The screen's actions as the view model's intents. */
object DirectoryListEffectDispatch {
    /** The icon shows the layout that a tap leads to, so the current type switches to the other one. */
    fun OnDirectoryAscSortTypeModeChanged(listType: MainDirectoryListType): AppUtils =
        ShowListTypeChange(if (listType == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST)

    fun LoadDataForNextPage(isRefresh: Boolean): AppUtils = ClickHandlerLambda

    val HandleBack: AppUtils = ClearIntent
}

/* The conversions of RentaFenIntentItem's companion, in the static form that the jobs call them. */

fun RentaFenIntentItem.Companion.toDirectoryWaitMoveDtoList(list: List<RentaFenIntentItem>) =
    list.toDirectoryWaitMoveDtoList()

fun RentaFenIntentItem.Companion.toMoveRequestDtoList(list: List<RentaFenIntentItem>, targetDirectoryId: String) =
    list.toMoveRequestDtoList(targetDirectoryId)

fun RentaFenIntentItem.Companion.toGalteFenSaveRequestDtoList(list: List<RentaFenIntentItem>, targetDirectoryId: String) =
    list.toGalteFenSaveRequestDtoList(targetDirectoryId).toMutableList()

/** The result's code as a ResponseCode. */
fun BaseResult<*>.resultCode(): ResponseCode = ResponseCode.fromCode(code)
