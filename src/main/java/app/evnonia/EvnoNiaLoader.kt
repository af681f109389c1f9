package app.evnonia

import com.cloud.sophon.android.android.activities.mlkit.documentshare.DocumentShareActivity

/**
 * Suspending wrapper around activity.collectStateFlow for evnoNiaViewModel; call it from a coroutine.
 */
class EvnoNiaLoader(private val activity: DocumentShareActivity) {

    suspend operator fun invoke() {
        activity.collectStateFlow(activity.evnoNiaViewModel)
    }
}
