package base

import android.util.Log
import androidx.lifecycle.ViewModel
import com.cloud.sophon.android.android.models.enums.ToastIconType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Base of the directory view models: one-shot toasts that the hosting activity shows
 * (DirectoryOperationActivity collects toastFlow).
 */
open class BaseViewModel : ViewModel() {

    /** A toast to show: a string resource, or a text when resId is 0. */
    data class ToastMessage(val resId: Int, val text: String?, val iconType: ToastIconType?)

    private val mutableToastFlow = MutableSharedFlow<ToastMessage>(extraBufferCapacity = 16)
    val toastFlow: SharedFlow<ToastMessage> = mutableToastFlow.asSharedFlow()

    fun showToast(resId: Int, iconType: ToastIconType? = null) {
        mutableToastFlow.tryEmit(ToastMessage(resId, null, iconType))
    }

    fun showMessage(resId: Int) {
        showToast(resId)
    }

    fun showMessage(message: String) {
        mutableToastFlow.tryEmit(ToastMessage(0, message, null))
    }

    /** Logs a failed operation and shows its message. */
    fun postError(method: String, ex: Throwable) {
        Log.e(javaClass.simpleName, "$method failed", ex)
        showMessage(ex.message ?: method)
    }
}
