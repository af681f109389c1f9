package com.cloud.sophon.android.models.enums

// 上传文件错误Response枚举
enum class UploadErrorResponseType {
    // 上传成功
    NO_ERROR,
    // 未知错误
    UNKNOWN_ERROR,
    // 未登录
    UN_LOGIN,
    // 网络错误
    NETWORK_ERROR,
    // 认证错误
    AUTHENTICATION_ERROR,
    // 本地文件未找到
    LOCAL_FILE_NOT_FOUND,
    // 计算MD5错误
    MD5_CALCULATION_ERROR,
    // 获取上传Session失败
    GET_UPLOAD_SESSION_ERROR,
    // 空间不足
    INSUFFICIENT_CLOUD_STORAGE,
    // 本地记录未找到
    LOCAL_RECORD_NOT_FOUND,
    // 本地分块记录未找到
    LOCAL_CHUNK_RECORD_NOT_FOUND,
    // 分块合并失败
    FILE_MERGING_ERROR,
    // 插入DB失败
    INSERT_DB_FAIL,
    // 上传Session错误
    UPLOAD_SESSION_ERROR,
    // 没有上传文件的权限
    NO_UPLOAD_FILE_PRIVILEGE,
    // 激励视频解锁权限上传文件
    REWARD_VIDEO_UPLOAD_FILE_NO_PRIVILEGE,
    // 激励视频解锁权限传输文件
    REWARD_VIDEO_TRANSFER_FILE_NO_PRIVILEGE,
    // 激励视频解锁权限扫描上传PDF
    REWARD_VIDEO_PDF_SCAN_UPLOAD_NO_PRIVILEGE,
    // 激励视频解锁权限转换上传PDF
    REWARD_VIDEO_PDF_CONVERT_UPLOAD_NO_PRIVILEGE,
    // 激励视频解锁权限扩容上传云存空间
    REWARD_VIDEO_STORAGE_SPACE_NO_PRIVILEGE,
    // 免费签名使用次数权限签名PDF
    REWARD_VIDEO_PDF_SIGNATURE_NO_PRIVILEGE,
    // 会员权限签名PDF
    PDF_SIGNATURE_NO_PRIVILEGE,
    // 会员权限扫描上传PDF
    NO_PDF_SCAN_UPLOAD_PRIVILEGE,
    // 会员或者次数权限转换上传PDF
    NO_PDF_CONVERT_UPLOAD_PRIVILEGE,
}
