package app.ui

import app.intent.ApiHosts

/** The supertype of the browser page's intents that BrowserWebActivity and its page send to BrowserViewModel. */
abstract class BrowserActivityEvent : ApiHosts()
