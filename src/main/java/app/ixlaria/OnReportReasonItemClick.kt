/*
 * Event data carrying the report reason item that was clicked.
 */
package app.ixlaria

import app.core.base.CommonUtils
import com.cloud.sophon.android.android.models.views.ReportReasonItem

data class OnReportReasonItemClick(val item: ReportReasonItem) : CommonUtils(0)
