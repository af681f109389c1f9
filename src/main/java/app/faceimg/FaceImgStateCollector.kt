package app.faceimg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives each avatar screen state while the activity is started. The screen shows only its title bar, so no state
 * is drawn from here.
 */
internal class FaceImgStateCollector(private val scope: CoroutineScope, private val kind: Int) : FlowCollector<FaceImgModel> {
    override suspend fun emit(value: FaceImgModel) {}
}
