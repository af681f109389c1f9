/*
 * Screen intent that asks for a toast about the given item. Its toString uses a longer label than
 * the class name.
 */
package app.evnonia

import com.cloud.sophon.android.android.models.intent.PreviewListItem

data class ShowTransferManagerToast(
    val item: PreviewListItem
) : ScreenIntent() {
    override fun toString(): String = "ShowNavigateToTransferManagerActivityToast(item=$item)"
}
