/*
 * Wraps a PromotionActivityItem as a UiEvent, with data-class equality.
 */
package app.transfer

import app.directory.UiEvent

import com.cloud.sophon.android.android.models.views.PromotionActivityItem

data class ShowPromotionActivityDialog(
    val item: PromotionActivityItem
) : UiEvent()
