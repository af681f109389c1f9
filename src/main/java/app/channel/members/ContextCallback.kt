/*
 * Acts as both a one-argument lambda and an OkHttp callback, reading target and payload according
 * to kind. As a lambda, most kinds pass a list item's selection change to one view model, with p1
 * as the new Boolean state. Kinds 1 and 8 call target as a function with payload, kind 3 opens a
 * channel, and any other kind cancels target as a Call. As a callback, it resumes payload as a
 * continuation with the call's outcome.
 */
package app.channel.members

import android.net.Uri
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.bean.ChannelMemberViewItem
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DownloadTask
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

// Shared callback: kind selects the list selection handler, or the cancellation of a call.
class ContextCallback(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?,
) : (Any?) -> Unit, Callback {
    override fun invoke(p1: Any?) {
        when (kind) {
            // A mismatched target or payload, or a non-Boolean p1, throws ClassCastException.
            0 -> (target as ChannelMembersViewModel).handleIntent(OnItemSelectedChange(payload as ChannelMemberViewItem, p1 as Boolean))
            1 -> @Suppress("UNCHECKED_CAST") (target as (DownloadTask) -> Unit).invoke(payload as DownloadTask)
            2 -> {
                val selected = p1 as Boolean
                // Logs an analytics event with empty content before passing the selection on.
                analytics.AnalyticsTracker.logEvent("select_list_file", mapOf("content" to ""))
                (target as app.directory.DirectoryListViewModel).handleIntent(app.directory.OnItemSelectedChange(payload as DirectoryListViewItem, selected))
            }
            // p1 is ignored here; only the channel item is used.
            3 -> (target as app.channel.ChannelListViewModel).onChannelClick(payload as ChannelListViewItem)
            4 -> (target as recentfile.RecentFileViewModel).handleIntent(app.recent.OnItemSelectedChange(payload as DirectoryListViewItem, p1 as Boolean))
            5 -> (target as app.channel.actions.ChannelDirectoryViewModel).handleIntent(app.channel.directory.intent.OnItemSelectedChange(payload as DirectoryListViewItem, p1 as Boolean))
            6 -> (target as app.action.DirectoryCompressListViewModel).handleIntent(app.compress.OnItemSelectedChange(payload as DirectoryListViewItem, p1 as Boolean))
            7 -> (target as app.move.RentaFenViewModel).handleIntent(app.rentafen.ItemSelectedChange(payload as DirectoryListViewItem, p1 as Boolean))
            8 -> @Suppress("UNCHECKED_CAST") (target as (Uri) -> Unit).invoke(payload as Uri)
            9 -> (target as app.folder.FolderListViewModel).handleIntent(app.folder.OnItemSelectedChange(payload as DirectoryListViewItem, p1 as Boolean))
            10 -> (target as recyclebin.RecycleBinViewModel).handleIntent(app.recycle.OnItemSelectedChange(payload as DirectoryListViewItem, p1 as Boolean))
            11 -> (target as app.ixlaria.ReceiveShareViewModel).handleIntent(app.share.OnItemSelectedChange(payload as DirectoryListViewItem, p1 as Boolean))
            12 -> (target as app.filelist.FileListViewModel).handleIntent(app.filelist.OnItemSelectedChange(payload as DirectoryListViewItem, p1 as Boolean))
            else -> {
                // runCatching swallows any failure, including target not being a Call.
                runCatching { (target as Call).cancel() }
            }
        }
    }

    /**
     * Assumes payload is a CancellableContinuation<Response>; the response is passed on without
     * checking its status.
     */
    override fun onResponse(call: Call, response: Response) {
        @Suppress("UNCHECKED_CAST")
        (payload as CancellableContinuation<Response>).resumeWith(kotlin.Result.success(response))
    }

    /**
     * A cancelled call is not resumed with its IOException, and this includes calls cancelled
     * through the else branch of invoke.
     */
    override fun onFailure(call: Call, e: IOException) {
        @Suppress("UNCHECKED_CAST")
        if (!call.isCanceled()) (payload as CancellableContinuation<Response>).resumeWith(kotlin.Result.failure(e))
    }
}
