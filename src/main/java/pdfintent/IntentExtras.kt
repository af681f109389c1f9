package pdfintent

import android.content.Intent
import androidx.annotation.RequiresApi
import com.cloud.sophon.android.android.models.intent.LorbeRaIntentItem

/** The typed extra lookup of Android 13 and later; null when the extra is missing or of another type. */
@RequiresApi(33)
fun Intent.getPdfSelectItem(): LorbeRaIntentItem? =
    getParcelableExtra("extra_pdf_select_intent_item", LorbeRaIntentItem::class.java)
