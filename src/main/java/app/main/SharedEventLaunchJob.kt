/*
 * Starts emitSharedEventHide in a new IO coroutine and returns without waiting for it.
 */
package app.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private fun launchSharedEventHide(mainViewModel: MainViewModel){
    CoroutineScope(Dispatchers.IO).launch { emitSharedEventHide(mainViewModel) }
}
