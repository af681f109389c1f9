package app.home

/** Where the home tab sends the main activity (HomeViewModel.events, handled by MainEventHandler). */
abstract class NavigationAction

/** Nothing to open. */
object NavigationNone : NavigationAction()

object NavigationIgnored : NavigationAction()

object NavigationEmpty : NavigationAction()

object NavigationToTools : NavigationAction()

object NavigationToBot : NavigationAction()

object NavigationToOldUserGuide : NavigationAction()

/** Sign in first. */
object ClearEvent : NavigationAction()

/** Open the subscription screen. */
object ShowLoadingEvent : NavigationAction()

class NavigationToSearch : NavigationAction()

/** The recent files, or the hidden ones. */
data class NavigationToRecentFile(val hidden: Boolean) : NavigationAction()
