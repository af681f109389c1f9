package app.galtefen

/**
 * What DirectoryListViewModel asks GalteFenListActivity to do; NavigationEventHandler carries it
 * out.
 */
abstract class NavigationEvent

/** Opens the search screen. */
object EmptyEvent : NavigationEvent()

/** Finishes the screen. */
object CloseEvent : NavigationEvent()

class OpenPreviewActivity : NavigationEvent()

typealias NavigateToPreview = NavigateToPreviewActivity

typealias NavigateToLauncher = NavigateToLauncherActivity

/** Back at the top folder closes the screen. */
fun CloseDirectoryActivity(): NavigationEvent = CloseEvent
