package ads.reward

/**
 * What RewardAdViewModel asks MissionCenterActivity to do (MissionStateCollector carries each out): load or show an
 * ad, open a link, go and share, close, hand back the result.
 */
abstract class AdEventBase

/** Create the AppLovin rewarded ads of the loaded configs. */
object RefreshEvent : AdEventBase()

/** Show the AppLovin ad of the current config, now that it has loaded. */
object DismissEvent : AdEventBase()

/** Leave the task center with no result. */
object CloseEvent : AdEventBase()

/** Destroy the AppLovin ads. */
object RetryEvent : AdEventBase()

/** The task center screen starts: load the tasks. */
object ClearErrorIntent

/** Back: leave the task center, with the result of the tasks done here. */
object OpenMissionAction

/** The close button of the no-task overlay. */
object CloseMissionAction

/** The AppLovin ad of the current config has loaded. */
object RetryLoadIntent

/** The rewarded ad closed after granting its reward: claim the task. */
object RewardClaimIntent

/** The ad of the current config failed to load or to show. */
object AdFailedIntent

/** The AdMob ad could not be loaded or was not ready to show. */
object AdLoadState
