/*
 * Lists business configuration categories, each carrying the lowercase string key that stands for
 * it.
 */
package com.cloud.sophon.android.models.enums

/**
 * 配置类型
 * @property type String 类型
 */
enum class BusinessConfigCategoryType(val type: String) {
    DEFAULT("default"),
    ZIP("zip"),
    CLOUD_DOWNLOAD("cloud_download"),
    DIR_TRANSFER("dir_transfer"),
    FILE_TRANSFER("file_transfer"),
    OCR("ocr"),
    PDF_CONVERT("pdf_convert"),
    PDF_SIGN("pdf_sign"),
    /**
     * This key is "recyclebin", with no underscore.
     */
    RECYCLEBIN("recyclebin"),
    SPACE("space"),
    UPLOAD("upload"),
}
