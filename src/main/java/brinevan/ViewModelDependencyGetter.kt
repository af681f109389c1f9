package brinevan

import com.cloud.sophon.android.android.activities.channel.detail.brinevan.BrineVanListChannelActivity

// Supplies the activity's view-model factory (0), store (1) or creation extras (otherwise).
class ViewModelDependencyGetter(
	val activity: BrineVanListChannelActivity, val which: Int
) : () -> Any {
	/**
	 * Any value besides 0 and 1, including negatives, yields the creation extras. Each call reads
	 * the property afresh.
	 */
	override fun invoke() = when (which) {
		0 -> activity.defaultViewModelProviderFactory
		1 -> activity.viewModelStore
		else -> activity.defaultViewModelCreationExtras
	}
}
