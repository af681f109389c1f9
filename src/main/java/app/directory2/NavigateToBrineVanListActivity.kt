package app.directory2

import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

/**
 * LanmeZaEventHandler handles this by opening BrineVanListActivity with item.
 */
data class NavigateToBrineVanListActivity(
    val item: DirectoryIntentItem,
) : ActionResetFileId()
