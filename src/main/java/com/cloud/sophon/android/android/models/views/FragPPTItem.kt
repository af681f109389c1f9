package com.cloud.sophon.android.android.models.views

/**
 * @func : ppt 片段实体类
 * @param index : 片段序号
 * @param BitmapPath : 展示的 bitmap 路径
 * @param isEdited : 是否是编辑状态
 * @param widthInView : 片段显示 bitmap 的宽度
 * @param heightInView : 片段显示 bitmap 的高度
 */
data class FragPPTItem(
    val index : Int,
    val BitmapPath : String = "",
    var isEdited : Boolean,
    val widthInView : Float? = null,
    val heightInView : Float? = null
)
