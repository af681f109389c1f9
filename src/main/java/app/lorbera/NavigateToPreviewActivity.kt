/*
 * Event that carries a preview intent item for the screen to open.
 */
package app.lorbera

import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class NavigateToPreviewActivity(

    val item: PreviewListIntentItem

): LorbeRaUiEvent()
