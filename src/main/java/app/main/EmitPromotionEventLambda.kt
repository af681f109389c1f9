/*
 * Each call sends one ShowPromotionDialogEvent for the item captured at construction to the view
 * model's event flow.
 */
package app.main

import com.cloud.sophon.android.android.models.views.PromotionActivityItem

// 捕获 MainViewModel 和 PromotionActivityItem，向事件流发送 ShowPromotionDialogEvent
class EmitPromotionEventLambda(
    private val viewModel: MainViewModel,
    private val item: PromotionActivityItem,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.eventFlow.emit(ShowPromotionDialogEvent(item))
    }
}
