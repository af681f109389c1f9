/*
 * Intent holding the report reason item that was tapped.
 */
package app.channel.detail

import mvi.UiIntent
import com.cloud.sophon.android.android.models.views.ReportReasonItem

data class OnReportReasonItemClick(val item: ReportReasonItem) : UiIntent
