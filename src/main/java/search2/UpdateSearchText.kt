/*
 * Event carrying the new search text, passed to handleIntent.
 */
package search2

import api.ApiHosts

data class UpdateSearchText(val keyword: String): ApiHosts()
