/*
 * Wraps the clicked banner item, and the data class gives it equality and copy.
 */
package app.home

import app.ui.compose.AppUtils
import com.cloud.sophon.android.android.models.views.BannerItem

data class OnBannerItemClick(
    val item: BannerItem
) : AppUtils()
