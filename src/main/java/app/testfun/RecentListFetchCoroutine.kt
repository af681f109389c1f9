/*
 * Runs as a coroutine body that calls UserRepository.deleteAccount and reports back to the view
 * model: a success code is only logged with a tag from the running scope, other codes are posted
 * as a result, and exceptions other than cancellation are posted as errors. Loading is cleared
 * whichever way it ends.
 */
package app.testfun

import app.download.UserRepository
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class RecentListFetchCoroutine(
    private val viewModel: TestFunViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            val response = UserRepository.deleteAccount()
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                ServiceUtils.logTag(coroutineScope)
                JsonLogger.logVerbose("response = $response")
            } else {
                viewModel.postResult(response)
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.postError(method = "getRecentList", ex = e)
        } finally {
            viewModel.setState { copy(isLoading = false) }
        }
    }
}
