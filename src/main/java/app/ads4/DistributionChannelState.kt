package app.ads4

import app.actions.ActionDispatcher
import com.cloud.sophon.android.android.models.enums.DistributionChannel
import java.util.Locale

/** The channel that this build is distributed through, and the questions that the code asks about it. */
object DistributionChannelState {
    val channelLazy: Lazy<DistributionChannel> = lazy { ActionDispatcher(2).invoke() as DistributionChannel }

    val channel: Lazy<DistributionChannel> get() = channelLazy

    fun isReady(): Boolean = channelLazy.isInitialized()

    suspend fun waitForChannelSafely(): DistributionChannel = channelLazy.value

    fun isGooglePlay(): Boolean = channelLazy.value == DistributionChannel.GOOGLE_PLAY

    fun isGpBuild(): Boolean = isGooglePlay()

    /** The Google Play build signs users in and out through Firebase and manages subscriptions in the store. */
    fun isEnabled(): Boolean = isGooglePlay()

    /** Whether the device is set to mainland China, where the store can't be reached. */
    fun isChina(): Boolean = Locale.getDefault().country.equals("CN", ignoreCase = true)
}
