/*
 * Fills a lazy list for a directory view in a fixed order. First comes an optional share-info
 * header, then a titled run of DirectoryListViewItem rows. A run of channel rows follows, trimmed
 * to three unless hasShareUserItem is true. After that comes one GridItemContent item and last the
 * member rows. Every section reads only constructor fields, and the order of the scope calls is
 * the order on screen.
 */
package search2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel.LazyListItemsRenderer
import app.sheet.ShareUserInfoView
import app.theme.AppColors
import app.search.DirectoryListItem
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.ShareInfoViewItem

internal class DirectoryLazyColumnContent(
    private val showShareInfo: Boolean,
    private val shareUserItem: List<Any?>,
    private val hasShareUserItem: Boolean,
    private val hasShareUser: ArrayList<*>,
    private val hasShareMember: ArrayList<*>,
    private val hasShareMore: ShareInfoViewItem?,
    private val showShareIcon: () -> Unit,
    private val isExpiredShare: AppColors,
    private val isNeverExpired: String,
    private val onOpenShareSheet: (Any, Boolean) -> Unit,
    private val onShareMoreClick: (Any) -> Unit,
    private val context: Context,
    private val onExpandInfo: (Any) -> Unit,
    private val onToggleShareOption: () -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // 展示共享信息头
        if (showShareInfo) {
            // The header item is added even when hasShareMore is null; in that case it draws
            // nothing.
            scope.item {
                hasShareMore?.let { shareInfo ->
                    Box(Modifier.padding(horizontal = 15.dp, vertical = 0.dp)) {
                        Box(
                            Modifier
                                .background(Color(0xFFF2F5FB), RoundedCornerShape(10.dp))
                                .padding(horizontal = 15.dp, vertical = 0.dp)
                                .clickable {
                                    showShareIcon()
                                }
                        ) {
                            ShareUserInfoView(shareInfo)
                        }
                    }
                }
            }
        }

        // 正常文件列表标题
        if (shareUserItem.isNotEmpty()) {
            scope.item {
                Text(
                    text = stringResource(R.string.Cloud_Storage_File),
                    modifier = Modifier.padding(top = 0.dp, start = 15.dp, bottom = 10.dp, end = 15.dp),
                    color = isExpiredShare.titleTextColor,
                    fontSize = 14.sp
                )
            }
        }

        // 普通文件列表
        scope.items(shareUserItem.size) { index ->
            val item = shareUserItem[index] as DirectoryListViewItem
            // Every element must be a DirectoryListViewItem, or the cast throws when the row
            // composes. The first lambda hands its argument to onOpenShareSheet together with the
            // item.
            DirectoryListItem(isNeverExpired, item, { onOpenShareSheet(item, it) }, { onShareMoreClick(item) })
        }

        // 未展开时最多展示前三项
        val expandedDisplayed = if (hasShareUserItem) {
            // With hasShareUserItem true, all of hasShareUser is shown. Otherwise a list of 5
            // shows its first 3 and a list of 2 shows both.
            hasShareUser
        } else if (hasShareUser.size >= 3) {
            // subList is a view over hasShareUser, not a copy.
            hasShareUser.subList(0, 3)
        } else {
            hasShareUser
        }

        // Each row builds a ChannelListItemContent with case 0 and invokes it with the row's index
        // into the trimmed list.
        scope.items(expandedDisplayed.size) { index ->
            ChannelListItemContent(expandedDisplayed, context, onExpandInfo, 0).run { invoke(index) }
        }

        scope.item {
            // This item gets the full hasShareUser list, not the trimmed one, plus the expand flag
            // and the toggle callback.
            GridItemContent(hasShareUser, isExpiredShare, hasShareMember, onToggleShareOption, hasShareUserItem).run { invoke() }
        }

        // Member rows reuse LazyListItemsRenderer with case 1, which needs hasShareMember cast to
        // ArrayList<Any>.
        scope.items(hasShareMember.size) { index ->
            LazyListItemsRenderer(hasShareMember as ArrayList<Any>, 1)(this, index)
        }
    }
}
