package recentfile

/** The navigation events that RecentFileViewModel emits and RecentFileActivity carries out. */
abstract class NavigationIntent
