/*
 * A RentaFenViewAction that carries one PreviewListIntentItem for preview navigation.
 */
package app.rentafen

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class NavigateToPreviewActivity(
    val item: PreviewListIntentItem
) : RentaFenViewAction()
