/*
 * Returns one of the activity's view-model objects, chosen by which: 0 gives the default factory,
 * 1 the view model store, any other value the default creation extras.
 */
package app.channel.detail

import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity

class ViewModelOwnerLambda(
  private val activity: JoinDetailChannelActivity,
  private val which: Int,
) : () -> Any {
  override operator fun invoke(): Any {
    return when (this.which) {
      0 -> activity.defaultViewModelProviderFactory
      1 -> activity.viewModelStore
      else -> activity.defaultViewModelCreationExtras
    }
  }
}
