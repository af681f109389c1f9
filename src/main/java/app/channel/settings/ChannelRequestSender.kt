/*
 * Sends a dismiss-group request through ChannelRepository and reports the outcome to
 * ChannelSettingsViewModel. A success code triggers the view's dismissGroup, and any other code
 * posts the server's message. Thrown errors post their text instead.
 */
package app.channel.settings

import app.channel2.ChannelRepository
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelRequestSender(private val request: ChannelRequest,
                           private val view: ChannelSettingsViewModel)
{
    suspend operator fun invoke()
    {
        // A failed request posts its error message to the view
        try {
            val result = ChannelRepository.dismissGroup(request)

            if(ResponseCode.fromCode(result.code) == ResponseCode.SUCCESS)
            {
                // dismissGroup runs in a new Main scope that invoke neither awaits nor cancels,
                // while postMessage runs on the caller's thread.
                CoroutineScope(Dispatchers.Main).launch {
                    view.dismissGroup()
                }
            }
            else view.postMessage(result.msg)
        } catch (e: CancellationException) {
            // This is rethrown before the generic catch so that cancelling the caller's coroutine
            // stops it instead of being posted as an error.
            throw e
        } catch (e: Exception) {
            view.postMessage(e.message ?: e.toString())
        }
    }
}
