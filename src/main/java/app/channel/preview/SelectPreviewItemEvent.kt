/*
 * Event naming the preview list item chosen for selection; extends AppContextHolder.
 */
package app.channel.preview

import com.cloud.sophon.android.android.models.intent.PreviewListItem
import base.AppContextHolder

data class SelectPreviewItem(val item: PreviewListItem) : AppContextHolder()
