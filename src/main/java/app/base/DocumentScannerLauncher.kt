package app.base

/** The supertype of the recent-file screen's intents, which RecentFileViewModel.handleIntent takes. */
abstract class DocumentScannerLauncher
