package app.download.ui

/** The download list's view model under the name its coroutines and listener give it. */
typealias SearchViewModel = TransferViewModel
