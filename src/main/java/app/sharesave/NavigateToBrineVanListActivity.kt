package app.sharesave

import com.cloud.sophon.android.android.models.intent.DirectoryStackIntentItem

/**
 * Collected from eventFlow. It opens the directory list for item, then finishes.
 */
data class NavigateToBrineVanListActivity(val item: DirectoryStackIntentItem)

/** Opens MainActivity and finishes this screen (handled by RepeatOnLifecycleLambda). */
object LaunchMainActivity
