/*
 * Pairs a SearchTypeData item with its isSelected flag, extending ApiHosts.
 */
package search2

import com.cloud.sophon.android.android.models.views.SearchTypeData
import api.ApiHosts

data class OnSearchTypeItemClick(val item: SearchTypeData, val isSelected: Boolean) :
    ApiHosts()
