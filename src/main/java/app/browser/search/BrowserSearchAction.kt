package app.browser.search

/** The one-shot events that BrowserSearchViewModel sends to BrowserSearchActivity (SearchEventHandler). */
abstract class BrowserSearchAction

/** The search page's events under the name that its view model and events use. */
typealias BrowserEvent = BrowserSearchAction
