package app.action2

import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity

// Supplies the activity's view model factory, store or creation extras depending on the token.
class ViewModelProviderLambda public constructor(
    private val activity: BrineVanListActivity,
    private val token: Int
) : Function0<Any> {
  /**
   * Any token other than 0 or 1 returns the creation extras.
   */
  public override operator fun invoke(): Any = when(token)  {
    0 -> activity.defaultViewModelProviderFactory
    1 -> activity.viewModelStore
    else -> activity.defaultViewModelCreationExtras

  }
}
