/*
 * Holds one provider's product id lists, one list per category, each defaulting to empty so a
 * provider with no rows needs no special case.
 */
package com.cloud.sophon.android.models.results

data class VipProductGroup(
    val cloudDownload: List<String> = emptyList(),
    val default: List<String> = emptyList(),
    val dirTransfer: List<String> = emptyList(),
    val fileTransfer: List<String> = emptyList(),
    val ocr: List<String> = emptyList(),
    val pdfConvert: List<String> = emptyList(),
    val pdfSign: List<String> = emptyList(),
    val recyclebin: List<String> = emptyList(),
    val space: List<String> = emptyList(),
    val upload: List<String> = emptyList(),
    val zip: List<String> = emptyList(),
)
