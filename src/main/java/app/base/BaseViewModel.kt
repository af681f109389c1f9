package app.base

/** The view models that a DirectoryOperationActivity hosts share this base. */
typealias BaseViewModel = app.directory3.DirectoryViewModel
