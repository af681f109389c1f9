package app.rentafen

import android.content.Intent
import androidx.annotation.RequiresApi
import com.cloud.sophon.android.android.models.intent.ACopyIntentItem
import com.cloud.sophon.android.android.models.intent.DirectoryStackIntentItem
import com.cloud.sophon.android.android.models.intent.EditPDFResultItem
import com.cloud.sophon.android.android.models.intent.LoginIntentItem

/**
 * The typed Parcelable extra lookups of Android 13 and later, one for each intent item and the extra key that its
 * senders use; each gives null when the extra is missing or of another type.
 */
@RequiresApi(33)
object IntentItemReader {
    fun getLoginIntentItem(intent: Intent): LoginIntentItem? =
        intent.getParcelableExtra("extra_login_intent_item", LoginIntentItem::class.java)

    fun getACopyIntentItem(intent: Intent): ACopyIntentItem? =
        intent.getParcelableExtra("extra_login_intent_item", ACopyIntentItem::class.java)

    fun getDirectoryStackIntentItem(intent: Intent): DirectoryStackIntentItem? =
        intent.getParcelableExtra("extra_directory_stack_intent_item", DirectoryStackIntentItem::class.java)

    fun getEditPdfResultIntentItem(intent: Intent): EditPDFResultItem? =
        intent.getParcelableExtra("extra_edit_pdf_result_item", EditPDFResultItem::class.java)
}
