/*
 * Holds the feedback screen state in a StateFlow and turns each intent passed to handleIntent into
 * a state copy, a submit call or a one-off UI event. Submit builds a request from the current
 * state, calls the repository, then either emits a success event or hands the result or exception
 * to the inherited postResult or postError.
 */
package feedback

import androidx.lifecycle.viewModelScope
import app.webview.MessageViewModel
import app.download.FeedbackRepository
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.UserFeedbackAddRequestDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedBackViewModel  : MessageViewModel() {

    internal val _state = MutableStateFlow(FeedBackModel(
    emptyList(),
    "",
    "",
    -1,
    "",
    false
))

val state: StateFlow<FeedBackModel> = _state.asStateFlow()

    /**
     * This flow has no replay or buffer, so emit suspends until the current collectors take the
     * event, and an event emitted while nobody collects is dropped.
     */
    private val _events = MutableSharedFlow<UiEvent>()
    val uiEvents: SharedFlow<UiEvent> = _events.asSharedFlow()

    fun handleIntent(intent: FeedBackIntent) {
        when (intent) {

            SubmitFeedBackEvent -> {
                // Loading is set before the launch so the UI shows it at once; the finally block
                // clears it on success, failure or cancellation.
                _state.value = _state.value.copy(isLoading = true)
                viewModelScope.launch {
                    // The images are read when the coroutine starts and are sent as the string
                    // form of each entry.
                    val imagePaths = _state.value.imagePath.map{it.toString()}
                    try {

                        val requestDto = UserFeedbackAddRequestDto(
                            filePath = imagePaths,
                            content = _state.value.feedbackContent,
                            email = _state.value.feedbackEmail
                        )
                        val result = FeedbackRepository.addUserFeedback(requestDto)
                        when (com.cloud.sophon.android.models.enums.ResponseCode.fromCode(result.code)) {


                            com.cloud.sophon.android.models.enums.ResponseCode.SUCCESS -> {
                                    // The event is emitted from a separate Main-scope coroutine,
                                    // so clearing viewModelScope does not cancel it; non-success
                                    // codes go to postResult instead.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        _events.emit(SubmitSuccessEvent)
                                    }
                            }

                            else -> {
                                postResult(result)
                            }
                        }
                    } catch (e: CancellationException) {
                        // Rethrown so that cancelling viewModelScope stops the work instead of
                        // being reported as an error by the generic catch below.
                        throw e
                    } catch (e: Exception) {
                        // A null exception message is passed on as an empty string.
                        postError(e.message?: "",e)
                    } finally {
                        _state.value = _state.value.copy(isLoading = false)
                    }
                }
            }


            is UpdateFeedBackContent -> {
                _state.value = _state.value.copy(feedbackContent = intent.content)
            }

            is UpdateFeedbackEmail -> {
                _state.value = _state.value.copy(feedbackEmail = intent.email)
            }

            is AddNewPicEvent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    _events.emit(PickImageIntent)
                }
            }

            is RemovePicUri -> {

                val updatedImages = _state.value.imagePath.toMutableList()
                // Only the first entry equal to the uri is removed; an absent uri leaves the list
                // unchanged.
                val index = updatedImages.indexOf(intent.uri)
                if (index != -1) {
                    updatedImages.removeAt(index)
                }
                _state.value = _state.value.copy(imagePath = updatedImages)
            }

            // This intent has no effect; LifecycleStarter sends it after launching the picker.
            NoneEvent -> {


            }

        }
    }



}
