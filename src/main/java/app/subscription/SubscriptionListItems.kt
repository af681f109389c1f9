package app.subscription

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope
import subscription.view.InstructionItem
import subscription.view.SubscriptionFeatures

/**
 * The scrolling part of the membership page: the header, one row per feature, a gap, then the instructions. The
 * header's icon scrolls down to the instructions (the item after the header, the features and the gap).
 */
fun LazyListScope.subscriptionListItems(uiState: SubscriptionModel, scope: CoroutineScope, listState: LazyListState) {
    item {
        val instructionsIndex = rememberUpdatedState(uiState.featureItemList.size + 2)
        with(SubscriptionItemContent(instructionsIndex, scope, listState)) { invoke() }
    }
    items(uiState.featureItemList) { SubscriptionFeatures(it) }
    item { SubscriptionSpacerItem() }
    items(uiState.descriptionList) { InstructionItem(it.title, it.description) }
}
