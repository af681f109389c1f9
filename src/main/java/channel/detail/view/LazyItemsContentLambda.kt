/*
 * Supplies the content of one lazy-list row by index, choosing a directory row, a feedback image,
 * or a download task followed by a gap, according to variant. Every branch sends clicks to the
 * same onItemClick callback. Each branch casts the element to the type it expects, so a list whose
 * elements do not match variant throws ClassCastException when the row is drawn. invoke passes the
 * runtime's composer and change flags straight to the stored composable lambda.
 */
package channel.detail.view

import android.net.Uri
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.bot.BotDownloadTask
import app.bot.DownloadTaskItem
import app.channel.members.CallbackDispatcher
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import feedback.FeedBackItemView
import kotlin.jvm.internal.Lambda

/**
 * Lazy list item content; [variant] selects which kind of item the list holds:
 * 0 = directory entries, 1 = feedback image uris, otherwise bot download tasks.
 */
class LazyItemsContentLambda(
    private val items: List<*>,
    private val variant: Int,
    private val onItemClick: Function1<Any?, Unit>,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        when (variant) {
            0 -> {
                val item = items[index] as DirectoryListViewItem
                val modifier = Modifier.fillMaxWidth()
                // The shared instance is remembered once, so the row receives the same object on
                // every recomposition.
                val ignoreAction = remember { BooleanIgnoreAction.instance }
                // Keyed on the callback and the item, so a new click action is built only when one
                // of them changes.
                val onClick = remember(onItemClick, item) {
                    ListItemClickAction(onItemClick, item, 0)
                }
                DetailDirectoryFolderListItem(modifier, item, ignoreAction, onClick)
            }
            1 -> {
                val uri = items[index] as Uri
                val context = LocalContext.current
                // The dispatcher is rebuilt only when the callback or the uri changes, which keeps
                // the feedback view's click parameter stable.
                val onClick = remember(onItemClick, uri) {
                    CallbackDispatcher(8, onItemClick, uri)
                }
                FeedBackItemView(uri, context, onClick)
            }
            else -> {
                val task = items[index] as BotDownloadTask
                DownloadTaskItem(task, onItemClick)
                // Only download tasks get an 8dp gap below them; the other variants add no
                // spacing.
                Spacer(Modifier.height(8.dp))
            }
        }
    }

    // The compiled composable lambda takes the composer and change flags as its last two arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as Function4<LazyItemScope, Int, Composer, Int, Unit>).invoke(scope, index, composer, changed)
    }
}
