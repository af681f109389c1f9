/*
 * Intent that carries the tapped preview item to the view model's onIntent.
 */
package app.lorbera.coroutines

import app.util2.CommonUtils
import com.cloud.sophon.android.android.models.intent.PreviewListIntentItem

data class CheckChildItemClick(
    val item: PreviewListIntentItem
) : CommonUtils()
