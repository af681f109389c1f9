/*
 * Emits RewardedAdLoad carrying the given dialog type; invoke suspends, so call it from a
 * coroutine.
 */
package app.directory3

import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType

class SubscriptionTypeEmitLambda(
    val owner: DirectoryViewModel,
    val type: SubscriptionDialogType
) {
    suspend operator fun invoke() {
        owner.eventChannel.emit(RewardedAdLoad(this.type))
    }
}
