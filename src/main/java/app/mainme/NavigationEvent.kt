package app.mainme

/** Where MainMeViewModel sends the main activity from the Me tab. */
abstract class NavigationEvent

object NavigateToLogin : NavigationEvent()

object NavigateToSettings : NavigationEvent()

/** The channel (profile group) entry. */
object NavigateToProfileGroup : NavigationEvent()

object NavigateToAbout : NavigationEvent()

object NavigateToFeedback : NavigationEvent()

object NavigateToTransfer : NavigationEvent()

object NavigateToRecycleBin : NavigationEvent()

object NavigateToSharing : NavigationEvent()

object NavigateToTaskCenter : NavigationEvent()
