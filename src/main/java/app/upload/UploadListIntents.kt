package app.upload

import app.compose.MelmeLorAction

/** Cancel every unfinished upload. */
object RefreshIntent : MelmeLorAction()

/** Clear every finished upload. */
object ClearIntent : MelmeLorAction()

/** The pause/resume-all button: resume all when everything is paused, else pause all. */
object OnRefreshItems : MelmeLorAction()

/** The unfinished group's remove-all button: cancel every unfinished upload, as RefreshIntent does. */
object ClearErrorIntent : MelmeLorAction()
