package mvi

import app.util.AppUtils

/** The supertype of the search page's stateless intents that BrowserSearchViewModel.handleIntent takes. */
abstract class BrowserSearchIntent : AppUtils()
