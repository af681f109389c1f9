/*
 * Parcelable holder of a PDF index and the in-view sizes of the PDF and its overlay.
 */
package com.cloud.sophon.android.android.models.views

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PDFStateItem(
    val pdfIndex: Int = 0,
    val pdfWidthInView: Float = 0f,
    val pdfHeightInView: Float = 0f,
    val overlayWidthInView: Float = 0f,
    val overlayHeightInView: Float = 0f
) : Parcelable
