/*
 * Checks a share password through ShareRepository. On a success code it builds an intent item for
 * a link share and passes it to IxlaRiaEventEmitter in a new main-thread coroutine. Any other code
 * reopens the password input.
 */
package app.main

import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.ShareFromType
import com.cloud.sophon.android.models.requests.SharePasswordCheckRequest
import app.download.ShareRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun checkSharePasswordJob(
    shareId: String,
    password: String,
    mainViewModel: MainViewModel
) {

    try {

        val request = SharePasswordCheckRequest(shareId, password)
        val response = ShareRepository.checkSharePassword(request)

        if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {

            // The share id is used as the item's key, and LINK marks how the share arrived.
            val intentItem = IxlaRiaIntentItem(ShareFromType.LINK, shareId)

            CoroutineScope(Dispatchers.Main).launch {
                IxlaRiaEventEmitter(
                    mainViewModel,
                    intentItem
                )
            }

        } else {
            mainViewModel.openSharePasswordInput()
        }

    } catch (e: Exception) {
        // An exception with a null message is swallowed without showing anything.
        e.message?.let { mainViewModel.showMessage(it) }
    }
}
