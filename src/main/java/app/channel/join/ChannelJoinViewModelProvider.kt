/*
 * Returns a view model input chosen by kind: 0 gives the default factory and 1 the view model
 * store. Any other value gives the default creation extras, and every result is typed Any.
 */
package app.channel.join

import com.cloud.sophon.android.android.activities.channel.join.ChannelJoinActivity

internal class ChannelJoinViewModelProvider(
    private val activity: ChannelJoinActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
