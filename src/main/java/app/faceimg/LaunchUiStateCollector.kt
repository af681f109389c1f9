/*
 * Starts a child coroutine in the given scope to collect the activity's UI state, then returns
 * without waiting for it.
 */
package app.faceimg

import com.cloud.sophon.android.android.activities.main.me.userinfo.avatar.FaceImgActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun FaceImgActivity.LaunchUiStateCollector(scope: CoroutineScope) {
  scope.launch f@{
    CollectUiStateCoroutine(this@f, this@LaunchUiStateCollector)
  }
}
