/*
 * Runs the given service's checkDowngrade inside a coroutine scope and returns once that call
 * completes.
 */
package app.network.recovery

import com.cloud.sophon.android.android.service.mainService.MainServerService

import kotlinx.coroutines.CoroutineScope

class ServiceStopAction(private val service: MainServerService) {
    suspend operator fun CoroutineScope.invoke() {
        service.checkDowngrade()
    }
}
