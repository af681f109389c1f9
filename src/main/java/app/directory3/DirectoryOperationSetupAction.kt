package app.directory3

import app.ads4.RewardedAdLoader
import app.callbacks.RetryCallback
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import kotlinx.coroutines.CoroutineScope

class DirectoryOperationSetupAction(
  private val activity: DirectoryOperationActivity,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Overwrites any earlier failure callback on the shared loader, so only the latest activity
    // set up here hears that a rewarded-ad load chain failed.
    RewardedAdLoader.getInstance().loadFailureCallback = object : RetryCallback {
      override fun onReady() {}

      override fun onLoadFailed() {
        activity.showMessage(R.string.ad_loading_error)
      }
    }
  }
}
