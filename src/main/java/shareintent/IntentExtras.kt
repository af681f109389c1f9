package shareintent

import android.content.Intent
import androidx.annotation.RequiresApi
import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem

/** The typed extra lookup of Android 13 and later; null when the extra is missing or of another type. */
@RequiresApi(33)
fun Intent.getDirectoryIntentItem(): IxlaRiaIntentItem? =
    getParcelableExtra("extra_directory_intent_item", IxlaRiaIntentItem::class.java)
