/*
 * Runs GoBackCoroutine on the main dispatcher and, only after its run returns, calls hideDialog
 * with the Boolean state in a second main-dispatcher block, so the dialog is hidden after the
 * go-back step.
 */
package app.browser

import androidx.compose.runtime.MutableState
import app.ads4.WebViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitThenResetLambda(
    val holder: WebViewHolder,
    val onComplete: () -> Unit,
    val stateDelegate: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { GoBackCoroutine(holder, onComplete).run() }
        withContext(Dispatchers.Main) {
            hideDialog(stateDelegate)
        }
    }
}
