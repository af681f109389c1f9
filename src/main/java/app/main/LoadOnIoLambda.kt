/*
 * Runs DelayedLaunchLambda on the IO dispatcher, suspending the caller through its one-second
 * delay but not through the later fetch.
 */
package app.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 在 IO 调度器上执行 DelayedLaunchLambda
class LoadOnIoLambda(private val viewModel: MainViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            DelayedLaunchLambda(viewModel).invoke()
        }
    }
}
