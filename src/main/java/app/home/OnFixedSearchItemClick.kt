/*
 * An AppUtils value that carries the fixed search item that was clicked.
 */
package app.home

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.FixedSearchItem

data class OnFixedSearchItemClick(val item: FixedSearchItem) : AppUtils() {
}
