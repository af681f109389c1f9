package feedback

/** One-off events of FeedBackViewModel that LifecycleStarter carries out on the activity. */
abstract class UiEvent

object PickImageIntent : UiEvent()

object SubmitSuccessEvent : UiEvent()

object NoOpEvent : UiEvent()
