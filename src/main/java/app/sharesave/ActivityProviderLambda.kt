package app.sharesave

import com.cloud.sophon.android.android.activities.sharesaveresult.ShareSaveResultActivity

// 按 kind 提供 Activity 的 ViewModel 工厂、ViewModelStore 或 CreationExtras
internal class ActivityProviderLambda(
	private val activity: ShareSaveResultActivity,
	private val kind: Int,
) : () -> Any {
	/**
	 * Any kind other than 0 or 1 returns the creation extras.
	 */
	override operator fun invoke(): Any = when (kind) {
		0 -> activity.defaultViewModelProviderFactory
		1 -> activity.viewModelStore
		else -> activity.defaultViewModelCreationExtras
	}
}
