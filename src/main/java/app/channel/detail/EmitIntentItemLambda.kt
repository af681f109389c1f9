package app.channel.detail

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

/**
 * Отправляет эффект перехода к следующему списку каталога с выбранным [item].
 */
suspend fun DirectoryViewModel.emitIntentItem(item: DirectoryIntentItem) {
    // This is suspending because emit may suspend the caller.
    events.emit(NavigateToBrineVanListActivity(item))
}
