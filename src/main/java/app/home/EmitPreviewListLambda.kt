/*
 * Wraps the given preview item in NavigationToPreview and emits it on the home view model's event
 * flow when invoked.
 */
package app.home

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

class EmitPreviewListLambda(
    private val viewModel: HomeViewModel,
    private val item: PreviewListIntentItem
){
    suspend operator fun invoke() {
        viewModel.mutableEvents.emit(NavigationToPreview(item))
    }
}
