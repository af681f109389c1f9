package app.testfun

import com.cloud.sophon.android.android.models.intent.DocumentScannerIntentItem
import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem

/** The test screen's events under the names that its coroutines emit them by. */
object TestFunEvent {
    val RefreshIntent = NavigationEvent.RefreshIntent

    /** The one event that HandleEventCoroutine handles and nothing else emits. */
    val ShowMessage = SignUpUiState

    fun NavigateToIxlaRiaListActivity(item: IxlaRiaIntentItem) = app.testfun.NavigateToIxlaRiaListActivity(item)

    fun NavigateToDocumentScannerActivity(item: DocumentScannerIntentItem) =
        app.testfun.NavigateToDocumentScannerActivity(item)
}
