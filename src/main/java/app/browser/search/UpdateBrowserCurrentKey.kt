/*
 * Search-key update carrying the new key, built as a data class extending AppUtils.
 */
package app.browser.search

import app.util.AppUtils

data class UpdateBrowserCurrentKey(val searchKey: String) : AppUtils()
