package app.browser

import app.intent.ApiHosts

/** The one-shot events that BrowserViewModel sends to BrowserWebActivity (BrowserEventHandlerLambda). */
abstract class BrowserEvent : ApiHosts()

/** Opens the tab list (BrowserTabActivity). */
object ResetEvent : BrowserEvent()

/** Ends a new-tab session with RESULT_OK. */
object DomainCheckEvent : BrowserEvent()
