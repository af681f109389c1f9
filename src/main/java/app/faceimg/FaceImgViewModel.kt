package app.faceimg

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** State and one-off events of the avatar screen (FaceImgActivity, FaceImgScreen). */
class FaceImgViewModel : ViewModel() {
    val uiState = MutableStateFlow(FaceImgModel())

    /** With no replay, an event emitted while nothing collects is dropped. */
    val events = MutableSharedFlow<AttributeSerializerParent>()
}
