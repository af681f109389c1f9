/*
 * Intent that makes PreviewViewModel.handleIntent save the currently previewed item to recent
 * previews.
 */
package actions

import app.util.AppUtils
import com.cloud.sophon.android.android.models.intent.PreviewListItem

data class AddToRecentRecord(val item: PreviewListItem) : AppUtils()
