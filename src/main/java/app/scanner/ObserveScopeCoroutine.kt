/*
 * Launches state loading and effect collection as two concurrent children of the given scope,
 * cancelled together with it.
 */
package app.scanner

import com.cloud.sophon.android.android.activities.mlkit.documentrecognized.DocumentRecognizedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.observeScopeCoroutine(activity: DocumentRecognizedActivity) {
    launch { activity.loadStateCoroutine() }
    launch { activity.collectStateCoroutine() }
}
