package com.cloud.sophon.android.android.models.views

import androidx.annotation.Keep

/**
 * @func : pdf 片段实体类
 * @param index : 片段序号
 * @param fragBitmapPath : pdf 展示的 bitmap 路径
 * @param isEdited : 是否是编辑状态
 * @param pdfWidthInView : 实时展示时的宽度
 * @param pdfHeightInView : 实时展示时的高度
 */
@Keep
data class FragPdfItem(
    val index : Int,
    val fragBitmapPath : String = "",
    var isEdited : Boolean,
    val pdfWidthInView : Float? = null,
    val pdfHeightInView : Float? = null
)
