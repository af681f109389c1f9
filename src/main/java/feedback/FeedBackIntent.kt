package feedback

/** What the feedback screen asks of FeedBackViewModel.handleIntent. */
abstract class FeedBackIntent

object SubmitFeedBackEvent : FeedBackIntent()

/** Opens the system image picker. */
object AddNewPicEvent : FeedBackIntent()

/** Sent once the picker has opened; changes nothing. */
object NoneEvent : FeedBackIntent()

data class UpdateFeedbackEmail(val email: String) : FeedBackIntent()
