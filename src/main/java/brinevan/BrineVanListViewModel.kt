package brinevan

import app.action2.DirectoryListViewModel
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

/** The folder list of BrineVanListActivity: app.action2's DirectoryListViewModel. */
typealias BrineVanListViewModel = DirectoryListViewModel

fun DirectoryListViewModel.setIntentItem(item: DirectoryIntentItem?) {
    intentItem = item
}

/** Restores the saved list type, then loads the folder of the intent item. */
fun DirectoryListViewModel.loadListType() = app.action2.loadListType(this)
