/*
 * Collects PDF menu events, giving each PdfUiEvent to a new MainEventHandler2 and ignoring others.
 */
package app.main

import com.cloud.sophon.android.android.activities.main.MainActivity
import kotlinx.coroutines.flow.collectLatest
import app.transfer.PdfUiEvent

suspend fun MainActivity.collectPdfMenuState() {
    pdfMenuViewModel().eventFlow.collectLatest { if (it is PdfUiEvent) MainEventHandler2(this).handle(it) }
}
