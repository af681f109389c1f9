package app.description

import mvi.UiIntent

/** Saves the edited notice. */
object SubmitDescription : UiIntent

/** Progress of the notice page. */
sealed class AudioProgressBarScopeUpdate {
    /** The notice was saved; the page closes. */
    object Ended : AudioProgressBarScopeUpdate()
}
