package browser

import android.content.Intent
import com.cloud.sophon.android.android.models.intent.H5IntentItem

/** The H5 page's item (API 33 and later, typed read). */
fun Intent.getH5Item(): H5IntentItem? =
    getParcelableExtra("extra_web_view_intent_item", H5IntentItem::class.java)
