/*
 * Turns server report types into selectable UI rows, each pairing a string resource label with its
 * type. toReportReasonItemList sends each type through toReportReasonItem and keeps the input
 * order and any duplicates. Every item is built with isSelected false, and that is its only
 * mutable field.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.ServerReportType

/**
 * isSelected is a constructor property of a data class, so it counts in equals and hashCode, and
 * toggling it changes how items compare.
 */
data class ReportReasonItem(
    val labelResId: Int,
    val type: ServerReportType,
    var isSelected: Boolean = false
) {
    companion object {
        /**
         * UNSPECIFIED and any other value without its own branch fall to else, which gives the
         * reason_unspecified label with type UNSPECIFIED.
         */
        fun toReportReasonItem(type: ServerReportType): ReportReasonItem {
            return when (type) {
                ServerReportType.PORNOGRAPHY -> ReportReasonItem(
                    R.string.reason_pornography,
                    ServerReportType.PORNOGRAPHY
                )

                ServerReportType.VIOLENCE -> ReportReasonItem(
                    R.string.reason_violence,
                    ServerReportType.VIOLENCE
                )

                ServerReportType.DEFAMATION -> ReportReasonItem(
                    R.string.reason_defamation,
                    ServerReportType.DEFAMATION
                )

                ServerReportType.SPAM -> ReportReasonItem(
                    R.string.reason_spam,
                    ServerReportType.SPAM
                )

                ServerReportType.COPYRIGHT_INFRINGEMENT -> ReportReasonItem(
                    R.string.reason_copyright_infringement,
                    ServerReportType.COPYRIGHT_INFRINGEMENT
                )

                ServerReportType.MISLEADING -> ReportReasonItem(
                    R.string.reason_misleading,
                    ServerReportType.MISLEADING
                )

                ServerReportType.RACIAL_HATRED -> ReportReasonItem(
                    R.string.reason_racial_hatred,
                    ServerReportType.RACIAL_HATRED
                )

                ServerReportType.OTHER -> ReportReasonItem(
                    R.string.reason_other,
                    ServerReportType.OTHER
                )

                else -> ReportReasonItem(
                    R.string.reason_unspecified,
                    ServerReportType.UNSPECIFIED,
                )
            }
        }

        fun toReportReasonItemList(types: List<ServerReportType>): List<ReportReasonItem> {
            // Empty input gives an empty list, and each call builds new items that share no
            // selection state with earlier lists.
            return types.map {
                toReportReasonItem(it)
            }
        }
    }
}
