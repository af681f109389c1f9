package app.main

import com.cloud.sophon.android.android.activities.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

private suspend fun MainActivity.collectPdfMenuState() {
    // collectLatest cancels an unfinished handler call when the next event comes.
    pdfMenuState.value.eventFlow22.collectLatest(MainEventHandler2(this))
}
