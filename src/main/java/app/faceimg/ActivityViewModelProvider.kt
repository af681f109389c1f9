package app.faceimg

import com.cloud.sophon.android.android.activities.main.me.userinfo.avatar.FaceImgActivity

// Supplies the activity's view-model factory (0), store (1) or creation extras (other).
internal class ActivityViewModelProvider(
  private val activity: FaceImgActivity,
  private val which: Int,
) : () -> Any {

  /**
   * Read on every call, nothing cached; any other which, even negative, yields the extras.
   */
  override fun invoke(): Any = when (which) {
    0 -> activity.defaultViewModelProviderFactory
    1 -> activity.viewModelStore
    else -> activity.defaultViewModelCreationExtras
  }
}
