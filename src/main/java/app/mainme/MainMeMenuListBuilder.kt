/*
 * Supplies the body of a LazyColumn for the Me-page menu. It drops the task center entry when
 * hideTaskCenter is set, then emits one FeatureItem row for each remaining item whose isShow is
 * true. A tap on a row calls onItemClick with that row's MainMeMenuItem.
 */
package app.mainme

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import app.member.ui.FeatureItem
import app.download.UserRepository
import com.cloud.sophon.android.android.models.enums.MainMeMenuType
import com.cloud.sophon.android.android.models.views.MainMeMenuItem

class MainMeMenuListBuilder(private val menuItems: List<MainMeMenuItem>, private val hideTaskCenter: Boolean, private val layoutDirection: LayoutDirection, private val title: String, private val subtitle: String, private val spacing: Float, private val iconSize: Int, private val onItemClick: (MainMeMenuItem) -> Unit) : Function1<LazyListScope, Unit> {
    public override fun invoke(lazyColumnScope: LazyListScope): Unit {
        // Skip the task center entry when it is hidden
        val visibleItems = this.menuItems.filter {
            // Keeps every item when hideTaskCenter is false; when it is true, only TASK_CENTER is
            // removed.
            !this.hideTaskCenter || it.menuType !== MainMeMenuType.TASK_CENTER
        }
        // Rows get no keys, and NullKeyProvider returns null as every content type; items with
        // isShow false still count toward the size but emit nothing.
        lazyColumnScope.items(visibleItems.size, null, { index -> NullKeyProvider.instance(visibleItems[index]) }) { index ->
            val item = visibleItems[index]
            if (item.isShow) {
                // The second argument is 36 for event marketing, talent center and task center
                // rows and 24 for all others, so a STORAGE_SPACE row gets 24.
                FeatureItem(item.iconRes, if (item.menuType !== MainMeMenuType.EVENT_MARKETING && item.menuType !== MainMeMenuType.TALENT_CENTER && item.menuType !== MainMeMenuType.TASK_CENTER) {
                    24
                } else {
                    36
                }, stringResource(item.title), UserRepository.currentUser != null, this@MainMeMenuListBuilder.title, this@MainMeMenuListBuilder.subtitle, this@MainMeMenuListBuilder.spacing, item.menuType === MainMeMenuType.STORAGE_SPACE, item.menuType !== MainMeMenuType.STORAGE_SPACE, this@MainMeMenuListBuilder.layoutDirection == LayoutDirection.Rtl, this@MainMeMenuListBuilder.iconSize, remember(this@MainMeMenuListBuilder.onItemClick, item) { { this@MainMeMenuListBuilder.onItemClick(item) } })
            }
        }
    }
}
