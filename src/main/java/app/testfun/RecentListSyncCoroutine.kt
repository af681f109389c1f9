/*
 * Runs as a coroutine body that reads FabPreferenceBase.isFirstOpenApp and logs the value with a
 * tag from the running scope; any exception is printed and posted as an error, and the finally
 * block clears loading.
 */
package app.testfun

import app.log.JsonLogger
import app.lifecycle2.ServiceUtils
import app.ui2.FabPreferenceBase
import kotlinx.coroutines.CoroutineScope

internal class RecentListSyncCoroutine(
    private val viewModel: TestFunViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            val r = FabPreferenceBase.isFirstOpenApp()
            ServiceUtils.logTag(coroutineScope)
            JsonLogger.logVerbose("response = $r")
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError(method = "getRecentList", ex = e)
        } finally {
            viewModel.setState { copy(isLoading = false) }
        }
    }
}
