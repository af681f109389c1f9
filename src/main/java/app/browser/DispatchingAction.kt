/*
 * Packs several unrelated one-argument callbacks into one class: `kind` picks the branch, and
 * `target` and `flag` carry the values that branch casts to the types it expects. Branch 0 pauses
 * web loading for the life of a composition, branch 1 puts a page of directory items into home
 * screen state and logs an event, branch 3 attaches an offer id to a backend product, branch 4
 * passes a negated flag to a callback, and the default branch emits mission task rows into a lazy
 * list. A value of the wrong type fails its cast with ClassCastException.
 */
package app.browser

import analytics.AnalyticsTracker
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.geometry.Offset
import app.ads4.WebViewHolder
import app.home.HomeViewModel
import ads.reward.MissionTaskItemContent
import com.cloud.sophon.android.android.models.enums.ScreenErrorType
import com.cloud.sophon.android.android.models.views.BackendProduct
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.models.base.BasePageResult
import com.cloud.sophon.android.models.results.GooglePlayProductBeanDatabase
import com.cloud.sophon.android.models.results.UserTasksResult
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto

// One-argument callback whose behaviour is chosen by `kind`.
class DispatchingAction : (Any?) -> Any? {
    val kind: Int
    val flag: Boolean
    val target: Any?

    constructor(target: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    /**
     * Holds the same three fields as the other constructor; only the parameter order differs.
     */
    constructor(flag: Boolean, target: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as DisposableEffectScope
                val webController = target as WebViewHolder
                // Pause and resume test the same flag, so with flag true the page is neither
                // paused nor resumed here.
                if (!flag) {
                    webController.pauseLoading()
                }
                // Leaving composition lets a paused page load again.
                scope.onDispose { if (!flag) webController.resumeLoading() }
            }
            1 -> {
                // 最近列表 Map
                val paging = p1 as BasePageResult<DirectoryItemDto>
                // A null item list counts as empty, which leads to one of the no_show events
                // below.
                val raw = paging.items ?: emptyList()
                val items = raw.map { DirectoryListViewItem.fromDirectoryItemDto(it) }
                val homeViewModel = target as HomeViewModel
                val isHide = flag
                val stateFlow = homeViewModel.mutableState
                stateFlow.value = stateFlow.value.copy(
                    isLoading = false,
                    errorType = ScreenErrorType.NONE,
                    directoryItems = items,
                )
                // Flag true with 0 items logs hide_list_no_show, flag true with 3 items logs
                // hide_list_show, and flag false with 0 items logs recent_list_no_show.
                AnalyticsTracker.logEvent(if (isHide && items.isEmpty()) "hide_list_no_show"
                else if (isHide) "hide_list_show"
                else if (items.isEmpty()) "recent_list_no_show"
                else "recent_list_show", mapOf("content" to ""))
                Unit
            }
            2 -> {
                // ktor's percent-encoding step (io.ktor.http.CodecsKt), merged in by the shrinker;
                // nothing in this app builds kind 2.
                throw UnsupportedOperationException("DispatchingAction $kind")
            }
            3 -> {
                val cloud = p1 as BackendProduct
                // Flag false returns the product unchanged; otherwise the first stored product
                // whose productUId equals its googlePlayProductId supplies offerId, and a null
                // list or no match also returns the original.
                if (!flag) { cloud }
                else {
                (target as List<GooglePlayProductBeanDatabase>?)?.firstOrNull { it.productUId == cloud.googlePlayProductId }
                    ?.let {
                        cloud.copy(offerId = it.offerId)
                    } ?: cloud
            }
            }
            4 -> {
                // The offset is unused beyond this type check.
                p1 as Offset
                (target as (Boolean) -> Unit).invoke(!flag)
                Unit
            }
            else -> {
                val list = p1 as LazyListScope
                val tasks = target as UserTasksResult
                // Emits five rows, indices 0 to 4, each built from the same tasks result and flag.
                list.items(5) { index ->
                    with(MissionTaskItemContent(tasks, flag)) { Content(index) }
                }
                Unit
            }
        }
    }
}
