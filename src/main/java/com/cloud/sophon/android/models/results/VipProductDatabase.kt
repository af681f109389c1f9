/*
 * Builds a per-payment-provider catalogue of VIP product ids from flat database rows.
 * fromSelectVipProductsByProviders groups the rows by provider and passes each of the four known
 * providers' rows to fromSelectVipProductsByProvider. That method sorts them into eleven category
 * lists by comparing each row's category with the matching BusinessConfigCategoryType type. Rows
 * whose provider or category matches none of these are dropped silently, and empty cases become
 * empty lists rather than null.
 */
package com.cloud.sophon.android.models.results

import app.database.VipProductByProviderRow
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.BusinessConfigPayType

/**
 * Holds one VipProductGroup per provider; the defaults let an empty result be built without
 * arguments.
 */
data class VipProductDatabase(
    val applePlay: VipProductGroup = VipProductGroup(),
    val googlePlay: VipProductGroup = VipProductGroup(),
    val paypal: VipProductGroup = VipProductGroup(),
    val stripe: VipProductGroup = VipProductGroup(),
) {
    companion object {
        /**
         * Runs a separate filter pass over all rows for each category, so input order and
         * duplicate ids are kept; for example rows (OCR, "a"), (ZIP, "b"), (OCR, "a") give ocr =
         * [a, a] and zip = [b].
         */
        private fun fromSelectVipProductsByProvider(
            rows: List<VipProductByProviderRow>
        ): VipProductGroup {
            return VipProductGroup(
                cloudDownload = rows
                    .filter { it.category == BusinessConfigCategoryType.CLOUD_DOWNLOAD.type }
                    .map { it.productId },
                default = rows
                    .filter { it.category == BusinessConfigCategoryType.DEFAULT.type }
                    .map { it.productId },
                dirTransfer = rows
                    .filter { it.category == BusinessConfigCategoryType.DIR_TRANSFER.type }
                    .map { it.productId },
                fileTransfer = rows
                    .filter { it.category == BusinessConfigCategoryType.FILE_TRANSFER.type }
                    .map { it.productId },
                ocr = rows
                    .filter { it.category == BusinessConfigCategoryType.OCR.type }
                    .map { it.productId },
                pdfConvert = rows
                    .filter { it.category == BusinessConfigCategoryType.PDF_CONVERT.type }
                    .map { it.productId },
                pdfSign = rows
                    .filter { it.category == BusinessConfigCategoryType.PDF_SIGN.type }
                    .map { it.productId },
                recyclebin = rows
                    .filter { it.category == BusinessConfigCategoryType.RECYCLEBIN.type }
                    .map { it.productId },
                space = rows
                    .filter { it.category == BusinessConfigCategoryType.SPACE.type }
                    .map { it.productId },
                upload = rows
                    .filter { it.category == BusinessConfigCategoryType.UPLOAD.type }
                    .map { it.productId },
                zip = rows
                    .filter { it.category == BusinessConfigCategoryType.ZIP.type }
                    .map { it.productId },
            )
        }

        fun fromSelectVipProductsByProviders(
            selectVipProductsByProviders: List<VipProductByProviderRow>
        ): VipProductDatabase {
            // groupBy keeps the first-seen order of rows within each provider, and the category
            // lists inherit that order.
            val map = selectVipProductsByProviders
                .groupBy { it.provider }
            // A provider missing from the map falls back to an empty group instead of null.
            return VipProductDatabase(
                applePlay = map[BusinessConfigPayType.APPLE.type]
                    ?.let { fromSelectVipProductsByProvider(it) }
                    ?: VipProductGroup(),
                googlePlay = map[BusinessConfigPayType.GOOGLE.type]
                    ?.let { fromSelectVipProductsByProvider(it) }
                    ?: VipProductGroup(),
                paypal = map[BusinessConfigPayType.PAYPAL.type]
                    ?.let { fromSelectVipProductsByProvider(it) }
                    ?: VipProductGroup(),
                stripe = map[BusinessConfigPayType.STRIPE.type]
                    ?.let { fromSelectVipProductsByProvider(it) }
                    ?: VipProductGroup(),
            )
        }
    }
}
