package app.preview2

/** The view model of the channel video preview (PreviewVideoChannelActivity). */
typealias PreviewVideoChannelViewModel = PreviewPlayerViewModel
