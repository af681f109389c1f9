package app.main

import com.cloud.sophon.android.android.activities.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

private suspend fun MainActivity.collectMainScreenState() {
    // collectLatest drops an unfinished handler call once a newer event arrives.
    mainState().eventFlow.collectLatest(BottomReportSubmitUpdate(this))
}
