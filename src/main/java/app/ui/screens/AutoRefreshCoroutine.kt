/*
 * Polls once per refresh interval and calls refreshList when the view model's last-active time is
 * at least the inactive timeout old. refreshList and load-more stamp that time, so activity
 * postpones the next refresh.
 */
package app.ui.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import logging.LogTag

suspend fun CoroutineScope.AutoRefreshCoroutine(viewModel: TransferUnzipViewModel) {
    try {
        viewModel.lastActiveTime = System.currentTimeMillis()

        // 协程被取消时退出
        if (!isActive) return

        // 等待一个检查周期
        delay(viewModel.refreshIntervalMillis)

        while (true) {
            val currentTime = System.currentTimeMillis()
            val timeSinceLastActive = currentTime - viewModel.lastActiveTime

            // 如果已经超过不活动超时时间，执行刷新
            if (timeSinceLastActive >= viewModel.inactiveTimeoutMillis) {
                LogTag.logTagFor(this).debug("User inactive for 10s, refresh the list")
                // Example: with the 10000 ms timeout and 1000 ms checks, a list touched at t=0
                // refreshes at the first check where elapsed ≥ 10000 ms.
                viewModel.refreshList()

                // 更新最后活动时间，避免连续刷新
                viewModel.lastActiveTime = currentTime
            }

            if (!isActive) return

            delay(viewModel.refreshIntervalMillis)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
