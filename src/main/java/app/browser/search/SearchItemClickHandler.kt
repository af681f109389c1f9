/*
 * Forwards one untyped callback argument according to a kind fixed at construction, casting it to
 * the type that kind expects.
 */
package app.browser.search

import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.views.BrowserSearchItem

// Dispatches search key changes, item clicks, long clicks and channel joins to the view model.
class SearchItemClickHandler(
    private val viewModel: BrowserSearchViewModel, private val kind: Int
) : (Any?) -> Unit {
    /**
     * The argument must match the kind: a String for 0 and 4, a ChannelListViewItem for 3, and a
     * BrowserSearchItem for every other kind. A null or mismatched argument makes the cast throw.
     */
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> viewModel.handleIntent(
                UpdateBrowserCurrentKey(
                    p1 as String
                )
            )
            1 -> viewModel.handleIntent(
                OnSearchItemClick(
                    p1 as BrowserSearchItem
                )
            )
            2 -> viewModel.handleIntent(
                OnSearchItemLongClick(
                    p1 as BrowserSearchItem
                )
            )
            // Kind 3 alone bypasses handleIntent and calls joinChannel directly.
            3 -> viewModel.joinChannel(p1 as ChannelListViewItem)
            // Kinds 4, 5 and the else branch repeat kinds 0, 1 and 2. For example, kind 4 with
            // "abc" sends the same UpdateBrowserCurrentKey("abc") as kind 0, and kind 9 or -1 acts
            // as a long click.
            4 -> viewModel.handleIntent(
                UpdateBrowserCurrentKey(
                    p1 as String
                )
            )
            5 -> viewModel.handleIntent(
                OnSearchItemClick(
                    p1 as BrowserSearchItem
                )
            )
            else -> viewModel.handleIntent(
                OnSearchItemLongClick(
                    p1 as BrowserSearchItem
                )
            )
        }
    }
}
