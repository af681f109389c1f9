/*
 * Event asking the screen to open cloud search with this key.
 */
package app.browser.search

data class NavigateToCloudSearchActivity(val searchKey: String) : BrowserEvent()
