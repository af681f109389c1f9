package recyclebin

import com.cloud.sophon.android.android.activities.main.me.recyclebin.RecycleBinActivity

// Supplies the factory, store or creation extras for the activity's view-model delegate
class ViewModelProviderLambda(
	private val activity: RecycleBinActivity,
	private val kind: Int
) : () -> Any {
	/**
	 * Kind 0 yields the factory and 1 the store; any other value falls back to the creation
	 * extras.
	 */
	override fun invoke(): Any = when (kind) {
		0 -> activity.defaultViewModelProviderFactory
		1 -> activity.viewModelStore
		else -> activity.defaultViewModelCreationExtras
	}
}
