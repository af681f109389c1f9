/*
 * Returns the activity's view model factory for kind 0, its store for kind 1, and its creation
 * extras for any other kind.
 */
package preview.ppt

import com.cloud.sophon.android.android.activities.channel.detail.preview.ppt.PreviewPPTChannelActivity

public class ViewModelProviderLambda(
	private val activity: PreviewPPTChannelActivity, 
	private val kind: Int
): Function0<Any> {
	public override fun invoke(): Any {
		when (kind) {
			0 -> return activity.defaultViewModelProviderFactory
			1 -> return activity.viewModelStore
			else -> return activity.defaultViewModelCreationExtras
		}
	}
}
