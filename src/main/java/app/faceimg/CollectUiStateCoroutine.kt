/*
 * Collects the activity view model's uiState flow into a FaceImgStateCollector built from the
 * caller's scope and 0.
 */
package app.faceimg

import com.cloud.sophon.android.android.activities.main.me.userinfo.avatar.FaceImgActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun CollectUiStateCoroutine(scope: CoroutineScope, activity: FaceImgActivity) {
  val uiState = activity.viewModel.uiState;
  uiState.collect(
    FaceImgStateCollector(scope, 0)
  )
}
