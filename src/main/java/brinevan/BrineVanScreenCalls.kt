package brinevan

import androidx.compose.runtime.Composable
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem

/* The shared composables and models under the names and forms that this package's screens use. */

/** The folder path above the list. */
object DirectoryStackViews {
    @Composable
    fun DirectoryStackListView(items: List<DirectoryStackViewItem>, clickEventHandler: (DirectoryStackViewItem) -> Unit) =
        app.directory.ui.DirectoryStackListView(items, clickEventHandler)
}

/** 1 when the user owns the channel. */
fun ChannelListViewItem.isOwner(): Int? = isOwner

/** The empty folder's page; the owner gets the upload button. */
@Composable
fun DetailChannelListEmptyView(isSelf: Boolean, eventHandler: () -> Unit) =
    channel.detail.view.DetailChannelListEmptyView(canUpload = isSelf, onItemClick = eventHandler)
