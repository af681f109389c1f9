package app.directory3

import app.directory3.ads.RewardedAdManager
import app.directory3.callbacks.AdLoadCallback
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import kotlinx.coroutines.CoroutineScope

class DirectoryOperationSetupAction(
  private val activity: DirectoryOperationActivity,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Overwrites any earlier failure callback on the shared helper, so only the latest activity
    // set up here receives load failures.
    RewardedAdManager.getHelper().loadFailureCallback = AdLoadCallback(activity, 28)
  }
}
