/*
 * Publishes one-off UI events (resource ids, toasts with icons, results and text messages) through
 * one shared flow that the UI collects through eventsFlow. Each post method starts its own
 * coroutine on the main dispatcher and emits a wrapper object, so callers need not suspend.
 */
package app.webview

import androidx.lifecycle.ViewModel
import com.cloud.sophon.android.android.models.enums.ToastIconType
import com.cloud.sophon.android.models.base.BaseResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

open class MessageViewModel : ViewModel() {
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit waits
     * for active collectors to receive it.
     */
    val events = MutableSharedFlow<Any>()
    val eventsFlow = events.asSharedFlow()

    fun postValue(value: Int) {
        CoroutineScope(Dispatchers.Main).launch { events.emit(ResourceId(value)) }
    }

    fun showToast(id: Int, iconType: ToastIconType) {
        CoroutineScope(Dispatchers.Main).launch { events.emit(ResourceIdWithIcon(id, iconType)) }
    }

    fun postResult(dataResult: BaseResult<*>) {
        CoroutineScope(Dispatchers.Main).launch { events.emit(Result(dataResult)) }
    }

    fun postMessage(message: String) {
        CoroutineScope(Dispatchers.Main).launch { events.emit(TextMessage(message)) }
    }

    fun postError(message: String, exception: Exception) {
        exception.let {
            FirebaseCrashlytics.getInstance().recordException(it)
            // For example, message "Save failed" with a null localized message gives "Save failed:
            // Unknown error".
            val errorString = message + ": " + (it.localizedMessage ?: "Unknown error")
            CoroutineScope(Dispatchers.Main).launch {
                events.emit(TextMessage(errorString))
            }
        }
    }
}
