package app.search2

/** The navigation events of the channel search, which SearchEventCollector carries out. */
abstract class NavigationEvent

/** Closes the search screen. */
object ResetEvent : NavigationEvent()
