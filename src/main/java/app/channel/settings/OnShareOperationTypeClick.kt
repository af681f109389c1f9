package app.channel.settings

import app.flags.ViewUtils
import com.cloud.sophon.android.android.models.views.ShareOperationItem

// Event raised when a share operation type is clicked
data class OnShareOperationTypeClick(val type: ShareOperationItem)
    : ViewUtils()
