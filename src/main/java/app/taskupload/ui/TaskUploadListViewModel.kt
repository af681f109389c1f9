package app.taskupload.ui

/** The task upload list's view model under the name its sheet and actions use. */
typealias TaskUploadListViewModel = UploadListViewModel
