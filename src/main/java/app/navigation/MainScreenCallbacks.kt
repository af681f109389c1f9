package app.navigation

/**
 * The base of the main screen intents (the Event classes of app/main), which MainViewModel.handleIntent takes.
 */
abstract class MainScreenCallbacks
