package app.galtefen

import androidx.compose.runtime.Composable
import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/*
 * The intents of DirectoryListViewModel.handleIntent that stood nowhere. Java callers read the
 * objects as `X.instance`.
 */

/** Reloads the last request. */
object RefreshIntent : AppUtils() {
    @JvmField
    val instance: RefreshIntent = this
}

/** Offers the share methods for the selected items. */
object SelectDirectoryIntent : AppUtils() {
    @JvmField
    val instance: SelectDirectoryIntent = this
}

/** Opens the create-folder dialog. */
object ClearIntent : AppUtils() {
    @JvmField
    val instance: ClearIntent = this
}

object OpenPreviewIntent : AppUtils() {
    @JvmField
    val instance: OpenPreviewIntent = this
}

/** Goes up one folder, or closes the screen at the top. */
object OnBackIntent : AppUtils() {
    @JvmField
    val instance: OnBackIntent = this
}

/** The item rows and cells take the view model that their clicks go to. */
typealias ActionSink = DirectoryListViewModel

@Composable
fun DirectoryListItem(item: DirectoryListViewItem, actions: ActionSink) {
    DirectoryListItem(
        item,
        { actions.handleIntent(OnItemSelectedChange(item, it)) },
        { actions.handleIntent(OnItemClick(item)) }
    )
}

@Composable
fun DirectoryGridItem(item: DirectoryListViewItem, actions: ActionSink) {
    DirectoryGridItem(
        item,
        { actions.handleIntent(OnItemSelectedChange(item, it)) },
        { actions.handleIntent(OnItemClick(item)) }
    )
}
