/*
 * Carries the keyword for a search-text update as a CommonUtils subtype.
 */
package app.search2

import app.util2.CommonUtils

data class UpdateSearchText(
    val keyword: String
) : CommonUtils()
