package app.newuser

/** What the new-user guide asks of NewUserViewModel.onGuideIntent. */
abstract class NewUserIntent {
    /** The pager settled on page; fromUser tells a swipe from a change the view model made. */
    data class OnPageChanged(val page: Int, val fromUser: Boolean) : NewUserIntent()
}

/** Continue: the next guide page, or on the last one the purchase (new layout) or the main screen. */
object AnalyticsBackend : NewUserIntent()

/** Leave the guide for the main screen. */
object AudioProgressBarScopeUpdate : NewUserIntent()

/** Buy the selected plan. */
object DownloadTask2 : NewUserIntent()
