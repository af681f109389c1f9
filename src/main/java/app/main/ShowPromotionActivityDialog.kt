package app.main

import com.cloud.sophon.android.android.models.views.PromotionActivityItem

/**
 * Asks the screen to show the promotion dialog for [item].
 */
data class ShowPromotionDialogEvent(
    val item: PromotionActivityItem
) : NavigationEvent()
