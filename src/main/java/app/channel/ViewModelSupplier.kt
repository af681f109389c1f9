package app.channel

import com.cloud.sophon.android.android.activities.channel.ChannelActivity

/**
 * 按 selector 返回 Activity 的默认 ViewModel 工厂、ViewModelStore 或默认 CreationExtras。
 */
class ViewModelSupplier(private val activity: ChannelActivity, private val selector: Int) : Function0<Any> {
    /**
     * 0 gives the factory and 1 the store; any other value, negatives included, gives the extras.
     */
    override fun invoke(): Any = when (selector) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
