/*
 * Click event carrying the chosen share item, whose toString omits the trailing "2".
 */
package app.channel

import app.nav.base.CommonUtils
import com.cloud.sophon.android.android.models.views.ShareOperationItem

data class OnShareOperationTypeClick2(val type: ShareOperationItem) : CommonUtils() {

    override fun toString(): String = "OnShareOperationTypeClick(type=$type)"
}
