/*
 * A single Function1 whose behaviour is picked by caseIndex, with receiver and target as captured
 * values whose types depend on the case. Most cases treat p1 as an index into the target list and
 * pass that element to the receiver, cast to the case's function type, then return null. Case 17
 * sets navigation animations and, for a graph, a pop-up-to-start rule. Case 20 moves a
 * controller's lifecycle observer to a new owner, case 21 builds an EffectDisposer, and every
 * other index completes a future's completer from a Deferred. If caseIndex does not match the
 * captured types, invoke throws ClassCastException.
 */
package app.bot.binding

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LifecycleOwner
import browser.webview.EffectDisposer
import app.navigation.AnimBuilder
import app.navigation.MainScreenCallbacks
import app.navigation.NavBackStack
import app.navigation.NavBackStackCompanion
import app.navigation.NavBackStackEntry
import app.navigation.NavController
import app.navigation.NavGraph
import app.navigation.NavOptionsBuilder
import app.navigation.NavOptionsLambda
import app.navigation.PopUpToBuilder
import app.player.Broadcaster
import app.player.PlayerReleaseEffect
import app.screens.archive.ArchiveFileTransferContinuation
import app.screens.board.NoKeyLambda
import app.screens.card.NullItemLambda
import app.mainme.NullKeyProvider
import app.directory2.EmptyLambda
import app.browser.NoOpFunction
import app.directory.NullKeyFunction
import app.screens.feed.NullEntryLambda
import app.screens.gallery.NoResultLambda
import app.channel.dialog.NoOpLambda
import app.screens.menu.NoKeyFunction
import app.screens.page.EmptyKeyLambda
import app.browser.search.AlwaysNullFunction
import app.screens.panel.NullLambda
import app.screens.picker.EmptyItemLambda
import app.screens.sheet.NullKeyLambda
import app.screens.tab.NullResultLambda
import app.screens.tile.EmptyResultLambda
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import java.util.concurrent.CancellationException

class MultiCaseLambda(val caseIndex: Int, val receiver: Any?, val target: Any?) : Function1<Any?, Any?> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
        // p1 must be a Number and is truncated by toInt, so 2.7 selects element 2. An index
        // outside the list throws IndexOutOfBoundsException.
        0 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NullResultFunction)(item); null }
        1 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NullLambda)(item); null }
        2 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NullKeyLambda)(item); null }
        3 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NoOpFunction)(item); null }
        4 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NullResultLambda)(item); null }
        5 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NullResultLambda)(item); null }
        6 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NullResultLambda)(item); null }
        7 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as EmptyKeyLambda)(item); null }
        // Cases 8, 9 and 28 need target to be an ArrayList in particular; any other List
        // implementation fails the cast.
        8 -> { val item = (target as ArrayList<*>)[(p1 as Number).toInt()]; (receiver as EmptyKeyLambda)(item); null }
        9 -> { val item = (target as ArrayList<*>)[(p1 as Number).toInt()]; (receiver as EmptyKeyLambda)(item); null }
        10 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as AlwaysNullFunction)(item); null }
        11 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NoOpLambda)(item); null }
        12 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NullItemLambda)(item); null }
        13 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NullKeyFunction)(item); null }
        14 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NoKeyFunction)(item); null }
        15 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NoKeyFunction)(item); null }
        16 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as EmptyResultLambda)(item); null }
        17 -> {
            val options = p1 as NavOptionsBuilder
            val animBuilder = NavOptionsLambda.animBuilder
            val anim = AnimBuilder()
            // The starting values are set before animBuilder runs, so any field it leaves alone is
            // copied unchanged into the builder below.
            anim.enter = -1
            anim.exit = -1
            animBuilder.invoke(anim)
            val builder = options.builder
            builder.enterAnim = anim.enter
            builder.exitAnim = anim.exit
            val destination = receiver as NavBackStack
            // The pop-up handling applies only when the receiver is a NavGraph; for any other
            // destination only the animations are set.
            if (destination is NavGraph) {
                val controller: NavController = target as MainScreenCallbacks
                // Pop up to the start destination unless the current entry's parent is already in the hierarchy
                var found = false
                // Walks the destination's hierarchy and stops at the first node equal to the
                // parent of the last back-queue entry. An empty back queue makes that entry null.
                for (node in NavBackStackCompanion.hierarchy(destination)) {
                    val entry = controller.backQueue.lastOrNull() as NavBackStackEntry?
                    if (node == entry?.destination?.parent) {
                        found = true
                        break
                    }
                }
                // Both conditions must hold: the parent was not found in the hierarchy, and
                // NavController.popUpToStart is set.
                if (!found && NavController.popUpToStart) {
                    // The pop target is the graph's start destination id. inclusive and saveState
                    // are then taken from a PopUpToBuilder after popUpToBuilder has configured it.
                    val startId = NavGraph.findStartDestination(controller.graph).id
                    val popUpToBuilder = NavOptionsLambda.popUpToBuilder
                    options.popUpToId = startId
                    options.inclusive = false
                    val popUpTo = PopUpToBuilder()
                    popUpToBuilder.invoke(popUpTo)
                    options.inclusive = popUpTo.inclusive
                    options.saveState = popUpTo.saveState
                }
            }
            Unit
        }
        18 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NoKeyLambda)(item); null }
        19 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as EmptyLambda)(item); null }
        20 -> {
            val scope = p1 as DisposableEffectScope
            val controller: NavController = receiver as MainScreenCallbacks
            val owner = target as LifecycleOwner
            // When the owner has changed, the shared observer is removed from the old owner, if
            // there is one, before it is added to the new one, so it is not left on both.
            if (owner != controller.lifecycleOwner) {
                val previousOwner = controller.lifecycleOwner
                val observer = controller.lifecycleObserver
                previousOwner?.lifecycle?.removeObserver(observer)
                controller.lifecycleOwner = owner
                owner.lifecycle.addObserver(observer)
            }
            PlayerReleaseEffect(0)
        }
        21 -> { val scope = p1 as DisposableEffectScope; EffectDisposer(2, receiver as State<*>, target as Broadcaster) }
        22 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NullEntryLambda)(item); null }
        23 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NullEntryLambda)(item); null }
        24 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as EmptyItemLambda)(item); null }
        25 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as EmptyItemLambda)(item); null }
        26 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as NoResultLambda)(item); null }
        27 -> { val item = (target as List<*>)[(p1 as Number).toInt()]; (receiver as ArchiveFileTransferContinuation)(item); null }
        28 -> { val item = (target as ArrayList<*>)[(p1 as Number).toInt()]; (receiver as NullKeyProvider)(item); null }
        else -> {
            // Any index above 28, or a negative one, lands here. p1 is the completion cause, and
            // null means the Deferred finished normally.
            val error = p1 as Throwable?
            @Suppress("UNCHECKED_CAST")
            val completer = receiver as CallbackToFutureAdapter.Completer<Any?>
            if (error != null) {
                // On the JVM, the coroutine CancellationException is this same class, so coroutine
                // cancellation also maps to setCancelled.
                if (error is CancellationException) {
                    completer.setCancelled()
                } else {
                    completer.setException(error)
                }
            } else {
                // Read only when there is no error. getCompleted throws IllegalStateException if
                // the Deferred has not completed yet.
                completer.set((target as Deferred<*>).getCompleted())
            }
            Unit
        }
    }
}
