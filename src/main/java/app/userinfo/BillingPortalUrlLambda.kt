/*
 * Fetches the billing portal link, then posts a string resource for an empty URL, forwards a
 * non-success response, or emits a navigation event with the URL. That emit runs in a separately
 * launched main-dispatcher coroutine, so this call may return before it happens. Loading is
 * cleared in finally whatever the outcome.
 */
package app.userinfo

import app.download.BillingRepository
import app.log.logVerbose
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal suspend fun UserInfoViewModel.BillingPortalUrlLambda(scope: CoroutineScope) {
    try {
        val result = BillingRepository.getBillingPortal()

        scope.logVerbose("getSubscriptionManagerUrl ==> result: $result")

        if (ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS) {
            // Success with null data skips both branches, so only loading is cleared.
            result.data?.let {
                if (it.billingPortalUrl.isEmpty()) {
                    postValue(R.string.billing_portal_url_empty)
                } else {
                    val billingPortalUrl = it.billingPortalUrl
                    CoroutineScope(Dispatchers.Main).launch {
                        OpenBillingPortalLambda(billingPortalUrl)
                    }
                }
            }
        } else {
            postResult(result)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        postError(e.message.toString(), e)
    } finally {
        mutableState.value = mutableState.value.copy(isLoading = false)
    }

}
