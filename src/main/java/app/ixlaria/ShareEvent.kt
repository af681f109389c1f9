package app.ixlaria

/** What ReceiveShareViewModel asks IxlaRiaListActivity to do; ShareEventHandler carries it out. */
abstract class ShareEvent

/** Opens the search screen. */
object OpenSearchEvent : ShareEvent()

/** The events that open a page after the interstitial ad has closed. */
abstract class AdClosedState : ShareEvent()
