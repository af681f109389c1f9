package com.cloud.sophon.android.android.models.enums

/**
 * @description Toast类型
 */
enum class ToastButtonActionType {
    /**
     * Each constant names the transfer kind a toast button acts on.
     */
    TRANSFER_UPLOAD,    //上传
    TRANSFER_DOWNLOAD,  //下载
    TRANSFER_UNZIP;     //解压缩
}
