/*
 * A composable function object with two untyped arguments, whose branch is fixed by kind; each
 * captured value is cast on every call to the type its branch needs, so a wrong type fails with a
 * ClassCastException. Kind 0 is a lazy-list item body, where p1 is an index into source. Any other
 * kind is an animated navigation body, where p1 is the entry offered for display.
 */
package app.browser.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder

import app.channel.members.CallbackDispatcher
import app.navigation.NavBackStackEntry
import app.navigation.compose.ProvideEntryOwners
import app.player.NavEntryContent

import com.cloud.sophon.android.android.models.views.DownloadTask

/**
 * 按 [kind] 分派的可组合 lambda：0 渲染下载任务列表项，其余渲染导航目的地内容。
 */
class ComposeContentLambda(
    private val source: Any?,
    private val onSelect: Any?,
    private val stateList: Any?,
    private val stateHolder: Any?,
    private val visibilityState: Any?,
    private val kind: Int,
) : @Composable (Any?, Any?) -> Unit {

    @Composable
    override fun invoke(p0: Any?, p1: Any?) {
        when (kind) {
            // DownloadTaskItem 闭包，按 source（下载任务列表）取出当前 item，并以 remember 缓存惰性 lambda
            0 -> {
                val scope = p0 as LazyItemScope
                val index = p1 as Int
                val task = (source as ArrayList<DownloadTask>)[index]
                // Keyed on both the callback and the task, so the same CallbackDispatcher is kept
                // across recompositions and rebuilt only when either key changes.
                val onDetailsLambda = remember(visibilityState as (DownloadTask) -> Unit, task) {
                    CallbackDispatcher(1, visibilityState, task)
                }
                DownloadTaskItem(
                    itemData = task,
                    onSelect = onSelect as (DownloadTask) -> Unit,
                    onFlingDelete = stateList as (DownloadTask) -> Unit,
                    onPauseStart = stateHolder as (DownloadTask) -> Unit,
                    onDetailsToggle = onDetailsLambda
                )
            }

            // 导航内容：按过渡状态与回退栈选出要显示的条目，并在状态持有者下渲染
            else -> {
                val scope = p0 as AnimatedContentScope
                val toEntry = p1 as NavBackStackEntry

                val currentRoute = (source as SeekableTransitionState<*>).currentState
                val shouldRender = stateHolder as MutableState<Boolean>

                // The offered entry is used directly when the flag is true or the transition's
                // current state equals onSelect; otherwise it must still be in the back stack.
                val targetEntry = if (shouldRender.value || currentRoute == onSelect) {
                    toEntry
                } else {
                    val entries = (visibilityState as State<List<NavBackStackEntry>>).value
                    // findLast compares by equality and returns null when the entry is no longer
                    // in the list, in which case nothing is composed.
                    entries.findLast { it == toEntry }
                }

                if (targetEntry != null) {
                    // The entry's content is composed inside the owners provided for it, with
                    // stateList as the saveable state holder.
                    ProvideEntryOwners(targetEntry, stateList as SaveableStateHolder) {
                        val entryContent = NavEntryContent(targetEntry, scope)
                        entryContent.invoke()
                    }
                }
            }
        }
    }
}
