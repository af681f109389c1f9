/*
 * Passes each shared event from the share view model to a new EvnoNiaEventHandler. collectLatest
 * cancels any handler that is unfinished when the next event arrives.
 */
package app.evnonia

import com.cloud.sophon.android.android.activities.mlkit.documentshare.DocumentShareActivity
import kotlinx.coroutines.flow.collectLatest

class EvnoNiaCollector(private val activity: DocumentShareActivity) {

    suspend operator fun invoke() {

        activity.evnoNiaViewModel.sharedEvents.collectLatest {
            EvnoNiaEventHandler(activity).invoke(it)
        }
    }
}
