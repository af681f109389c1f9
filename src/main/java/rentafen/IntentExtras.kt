package rentafen

import android.content.Intent
import androidx.annotation.RequiresApi
import com.cloud.sophon.android.android.models.intent.RentaFenIntentItem

/**
 * The files and folders to move or save ("extra_directory_move_list"), by the typed lookup of Android 13 and later;
 * null when the extra is missing.
 */
@RequiresApi(33)
fun getRentaFenList(intent: Intent): ArrayList<RentaFenIntentItem>? =
    intent.getParcelableArrayListExtra("extra_directory_move_list", RentaFenIntentItem::class.java)
