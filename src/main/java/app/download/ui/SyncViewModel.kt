package app.download.ui

/** The download list's view model under the name the transfer manager gives it. */
typealias SyncViewModel = TransferViewModel
