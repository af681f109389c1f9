package app.mainme

/** What the Me tab asks of MainMeViewModel.handleIntent. */
abstract class MainMeInternalIntent
