package app.directory3

/**
 * What DirectoryViewModel asks its activity to do, sent through eventChannel and carried out by
 * DirectoryOperationEventCollector.
 */
abstract class NavigationEvent

object LoginEvent : NavigationEvent()

object CloseEvent : NavigationEvent()

object BotEvent : NavigationEvent()

/** Pick photos and videos. */
object PickAnyFileEvent : NavigationEvent()

/** Pick any document, image, video or audio file. */
object PickAllFileEvent : NavigationEvent()

object PickImageEvent : NavigationEvent()

object RequestMediaPermissionEvent : NavigationEvent()

/** Starts the document scanner. */
object RewardedAdLoadEvent : NavigationEvent()

object CheckClipboardEvent : NavigationEvent()

object QueryPurchasesEvent : NavigationEvent()

object FeedbackEvent : NavigationEvent()

object RequestReviewEvent : NavigationEvent()

object SubscriptionEvent : NavigationEvent()
