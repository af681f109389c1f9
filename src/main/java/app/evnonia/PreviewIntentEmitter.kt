package app.evnonia

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

class PreviewIntentEmitter(private val viewModel: EvnoNiaViewModel, private val item: PreviewListIntentItem) {

    /**
     * Suspends until every current subscriber of screenEvents has taken this navigation event.
     */
    suspend operator fun invoke() {
        viewModel.screenEvents.emit(NavigateToPreviewActivity(item))
    }
}
