package lorbera

import app.util.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/* The intents of LorbeRaViewModel.handleIntent that stood nowhere. */

/** Pauses or resumes all (debounced). */
object SendCodeIntent : AppUtils()

object ActionOpenSearch : AppUtils()

object ActionResetFileId : AppUtils()

object AttributeSerializerParent : AppUtils()

object AudioProgressBarScopeUpdate : AppUtils()

/** What the local page and its upload controls send to the view model and the activity. */
abstract class LorbeRaEvent : AppUtils() {
    object RequestInit : LorbeRaEvent()

    object Refresh : LorbeRaEvent()

    data class RequestNextLevel(val item: DirectoryListViewItem) : LorbeRaEvent()

    data class ClickFile(val item: DirectoryListViewItem) : LorbeRaEvent()

    data class RequestThumb(val item: DirectoryListViewItem, val addVideoApi: Boolean) : LorbeRaEvent()
}

/** The row's key part: its identity hash, as text. */
val DirectoryListViewItem.identityHashCode: String
    get() = System.identityHashCode(this).toString()

/** The list was scrolled to its end (PageEmitHandler 3). */
object ListSelection : AppUtils()
