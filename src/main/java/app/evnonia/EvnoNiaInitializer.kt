package app.evnonia

import com.cloud.sophon.android.android.activities.mlkit.documentshare.DocumentShareActivity

class EvnoNiaInitializer(private val activity: DocumentShareActivity) {

    /**
     * Suspending wrapper around activity.collectFlowState for evnoNiaViewModel; call it from a
     * coroutine.
     */
    suspend operator fun invoke() {
        activity.collectFlowState(activity.evnoNiaViewModel)
    }
}
