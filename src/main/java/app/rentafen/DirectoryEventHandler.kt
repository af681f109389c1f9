/*
 * Turns each event from the list screen's view model into one effect on the activity. Depending on
 * the event, it opens the upload transfer page, saves a file id to shared preferences, opens a
 * preview, starts search or finishes the screen. For errors it shows either a cloud-space dialog
 * or an upgrade dialog. handle runs on the caller's coroutine, and each call selects a single
 * branch by the event's type.
 */
package app.rentafen

import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import com.cloud.sophon.android.android.activities.rentafen.RentaFenListActivity
import com.cloud.sophon.android.android.activities.search.SearchActivity
import com.cloud.sophon.android.android.application.MyApplication
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VipType
import app.download.UserRepository
import app.download.UserStorageManager
import app.files.LinkOpener
import app.common.AppContextHolder
import app.rentafen.RentaFenViewAction.DirectoryEvent

class DirectoryEventHandler(private val activity: RentaFenListActivity) {
    suspend fun handle(event: ActionBase2) = when (event) {
        is ActionBase -> {
            AppContextHolder.openTransferPage(activity, TransferIntentItem(TransferPageType.UPLOAD))
        }

        is SaveFileId -> {
            val sharedPreferences = activity.getSharedPreferences("file_list_save", Context.MODE_PRIVATE)
            // The set read from preferences is copied into a mutable set because the instance it
            // returns must not be changed in place.
            val fileItems = sharedPreferences.getStringSet("file_item", emptySet())?.toMutableSet()
            if (fileItems == null) {
                val newFileItems = mutableSetOf<String>()
                // An empty MyApplication.text is never added, but the set is written back either
                // way.
                if (MyApplication.text.length > 0) {
                    newFileItems.add(MyApplication.text)
                }
                // commit = true writes synchronously, so the stored set is on disk before handle
                // returns.
                sharedPreferences.edit(commit = true) {
                    putStringSet("file_item", newFileItems)
                }
            }else{
                if (MyApplication.text.length > 0) {
                    fileItems.add(MyApplication.text)
                }
                sharedPreferences.edit(commit = true) {
                    putStringSet("file_item", fileItems)
                }
            }


        }

        is NavigateToPreviewEvent -> {
            MyApplication.ready = false
            LinkOpener.openPreview(activity, event.item)
        }

        DirectoryEvent -> {
            activity.startActivity(Intent(activity, SearchActivity::class.java))

        }

        RentaFenRefreshEvent -> {
            activity.finish()

        }

        is ShowToastToActivity -> {
            // This is true whenever the user's vipType is anything other than REGULAR, including
            // when fromEntity yields null.
            val isRegular = UserDto.fromEntity(
                UserRepository.currentUser,
                UserStorageManager.cachedEntity
            )?.vipType != VipType.REGULAR

            val errorCode = ResponseCode.fromCode(event.code)
            // The cloud-space dialog appears only for this combination; every other case gets the
            // upgrade dialog with the raw code and message.
            if (isRegular && errorCode == ResponseCode.INSUFFICIENT_STORAGE) {
                activity.callChildShowCloudSpaceDialog()
            } else {
                activity.callChildShowUpgradeVipDialog(event.code, event.msg)
            }

        }
    }
}
