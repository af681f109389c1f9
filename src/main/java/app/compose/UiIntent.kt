package app.compose

/** The upload list's intents under the other name that some of them extend: see MelmeLorAction. */
typealias UiIntent = MelmeLorAction
