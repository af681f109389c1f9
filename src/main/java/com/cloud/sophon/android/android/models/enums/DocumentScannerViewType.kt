/*
 * Two display modes of the document scanner, NORMAL and ADD.
 */
package com.cloud.sophon.android.android.models.enums

enum class DocumentScannerViewType {
    NORMAL,
    ADD
}
