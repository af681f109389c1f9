package directoryextras

import android.content.Intent
import androidx.annotation.RequiresApi
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem

/** The typed extra lookup of Android 13 and later; null when the extra is missing or of another type. */
@RequiresApi(33)
fun Intent.getDirectoryIntentItem(): DirectoryIntentItem? =
    getParcelableExtra("extra_directory_intent_item", DirectoryIntentItem::class.java)
