/*
 * Intent for a search type tap, holding the item and a selection flag; SearchEventMapper always
 * passes false.
 */
package app.search2

import com.cloud.sophon.android.android.models.views.SearchTypeData
import app.util2.CommonUtils

data class OnSearchTypeItemClick(val item: SearchTypeData, val isSelected: Boolean): CommonUtils()
