/*
 * Handles each SaveScreenAction emitted by SaveViewModel on the SaveActivity. It opens the brine
 * van list, opens a one-file preview, or returns to the main screen. Every branch finishes the
 * save activity after starting the next screen.
 */
package app.channel.save

import android.content.Intent
import app.files.LinkOpener
import app.files.SharedDataCache
import com.cloud.sophon.android.android.activities.channel.detail.save.SaveActivity
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem

suspend fun saveEventHandler(
    event: SaveScreenAction,
    activity: SaveActivity
) {
    when (event) {
        is NavigateToBrineVanListActivity -> {

            val intent = Intent(
                activity,
                BrineVanListActivity::class.java
            )

            // The directory item is passed through SharedDataCache under this key, not as an
            // intent extra. The intent itself carries no data.
            event.item.let {
                SharedDataCache.putData(
                    it,
                    "extra_directory_intent_item"
                )
            }

            activity.startActivity(
                intent
            )
            activity.finish()
        }

        is PreviewVideo -> {
            // 开启预览
            val openPreview = PreviewListIntentItem(
                0,
                event.item.fileExtensionType,
                listOf(
                    PreviewListItem.fromDirectoryListViewItem(
                        event.item
                    )
                )
            )
            LinkOpener.openPreview(activity, openPreview)
            activity.finish()
        }

        // This branch is matched by equality rather than by type check.
        ShareDialogContent -> {
            activity.startActivity(
                Intent(
                    activity,
                    MainActivity::class.java
                )
            )
            activity.finish()
        }
    }
}
