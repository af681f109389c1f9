/*
 * Runs the activity's flow collection only while its lifecycle is at least STARTED. Each start
 * launches six sibling coroutines: one opens previews for events from the select view model's
 * effects, two run the activity's list and PDF collectors, and three collect the state of the
 * select, PDF and list view models. A stop cancels them all until the next start.
 */
package app.lorbera.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.cloud.sophon.android.android.activities.selects.lorbera.LorbeRaActivity
import com.cloud.sophon.android.android.application.MyApplication
import app.files.LinkOpener
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RepeatOnStartedLambda(
    val activity: LorbeRaActivity
): suspend (CoroutineScope) -> Unit
{
    override suspend operator fun invoke(scope: CoroutineScope)
    {
        // The block runs again on every STARTED and is cancelled when the lifecycle drops below
        // it, so its child coroutines stop while the activity is stopped.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // ---- Navigation events ----
            launch {
                // Events of other types match no branch and are ignored. A newer event cancels a
                // handler that is still running.
                activity.selectViewModel.effects.collectLatest { event ->
                    when (event)
                    {
                        is NavigateToPreviewEvent ->
                        {
                            MyApplication.ready = false

                            // The item's type is replaced by the current state's clickMenuType.
                            // The cast throws if the state is not a LorbeRaModel.
                            LinkOpener.openPreview(
                                activity,
                                event.item.copy(
                                    pdfOperationType = (activity.selectViewModel.state.value
                                            as LorbeRaModel).clickMenuType
                                )
                            )
                        }
                    }
                }
            }

            // The activity's collectors take the caller's continuation directly
            launch { suspendCoroutineUninterceptedOrReturn<Any?> { LorbeRaActivity.collectListState(activity, it) } }
            launch { suspendCoroutineUninterceptedOrReturn<Any?> { LorbeRaActivity.collectPdfState(activity, it) } }

            // Each state collector gets its own coroutine, so one that never returns does not hold
            // back the ones after it.
            launch { activity.collectStateFlow(activity.selectViewModel) }
            launch { activity.collectStateFlow(activity.pdfViewModel) }
            launch { activity.collectStateFlow(activity.listViewModel) }
        }
    }
}
