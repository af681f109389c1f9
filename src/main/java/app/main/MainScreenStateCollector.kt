package app.main

import com.cloud.sophon.android.android.activities.main.MainActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun MainActivity.collectMainScreenState() {
    // collectLatest drops an unfinished handler call once a newer event arrives.
    // The files tab's navigation.
    directoryViewModel().events.collectLatest { mainEventLambda(it, this) }
}
