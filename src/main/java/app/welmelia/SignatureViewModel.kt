/*
 * Turns screen intents into either a back-navigation effect or a handwritten-signature upload
 * through SignatureRepository. The loading flag lives in a StateFlow, while one-shot navigation
 * events go through a SharedFlow with no replay, so an effect emitted while nothing collects it is
 * dropped. Upload results are reported through postMessage and exceptions through postError.
 */
package app.welmelia

import androidx.lifecycle.viewModelScope
import app.download.SignatureRepository
import app.util.AppUtils
import app.webview.MessageViewModel
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.requests.dto.PdfSignatureUploadRequestDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.cloud.sophon.android.models.dto.entity.PdfSignaturesItemDto

class SignatureViewModel : MessageViewModel() {

    // uiState for related UI changes.
    private val uiState = MutableStateFlow(WelmeLiaModel())
    val uiStateFlow: StateFlow<WelmeLiaModel> = uiState

    // one-shot effect event for navigation or navigating with data.
    private val effects = MutableSharedFlow<SignatureEffect>()
    val effectsFlow: SharedFlow<SignatureEffect> = effects.asSharedFlow()

    fun onIntent(action: AppUtils) {
        when (action) {
            CloseIntent -> {
                // Emitted on a new Main-dispatched scope rather than viewModelScope, so this
                // launch is not tied to the view model's lifetime.
                CoroutineScope(Dispatchers.Main).launch {
                    effects.emit(NavigateBackEffect)
                }
            }

            is SubmitWelmeLiaFile -> {
                // A null or empty path never reaches the repository and never sets the loading
                // flag; it only posts a message.
                if (action.filePath != null && action.filePath.isNotEmpty()) {
                    val request = PdfSignatureUploadRequestDto(
                        SignatureType.HANDWRITTEN,
                        action.filePath
                    )
                    // Set before the coroutine starts so the overlay shows at once; the finally
                    // block below clears it.
                    uiState.value = uiState.value.copy(isLoading = true)
                    viewModelScope.launch {
                        try {
                            val result =
                                SignatureRepository.instance.uploadSignature(request)
                            // Any code that fromCode does not map to SUCCESS is reported as a
                            // failure.
                            if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
                                postMessage("Submit Success")
                                // A successful response with null data still posts success but
                                // emits no navigation effect.
                                val data = result.data as PdfSignaturesItemDto?
                                if (data != null) {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        effects.emit(NavigateToEditPDFActivity(data.localFilePath))
                                    }
                                }
                            } else {
                                postMessage("Submit Failed")
                            }
                        } catch (e: Exception) {
                            postError(e.message.toString(), e)
                        } finally {
                            // Runs on success, failure and exception alike, so the loading overlay
                            // is cleared after every upload attempt.
                            uiState.value = uiState.value.copy(isLoading = false)
                        }
                    }
                } else {
                    postMessage("HANDWRITTEN path is Null")
                }
            }
        }
    }

}
