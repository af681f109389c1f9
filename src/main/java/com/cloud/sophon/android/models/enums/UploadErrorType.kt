/*
 * Upload failure kinds keyed by numeric code. fromCode decodes a code, and
 * toUploadErrorResponseType translates the result into the response enum. Each code from -1 to 23
 * appears exactly once, but 20 to 23 are declared out of numeric order. Because lookup compares
 * codes and never uses ordinals, that order has no effect. FILE_ALREADY_UPLOADED is the only
 * constant with no response counterpart of its own.
 */
package com.cloud.sophon.android.models.enums

// 上传文件错误枚举
enum class UploadErrorType(val code: Long) {

    // 默认
    NO_ERROR(0),

    // 断网
    NETWORK_ERROR(1),

    // 认证错误
    AUTHENTICATION_ERROR(2),

    // 文件不存在
    FILE_NOT_FOUND(3),

    // 空间不足
    INSUFFICIENT_STORAGE(4),

    // MD5计算错误
    MD5_CALCULATION_ERROR(5),

    // 上传DB记录查询失败
    LOCAL_RECORD_NOT_FOUND(6),

    // 获取上传Session失败
    GET_UPLOAD_SESSION_ERROR(7),

    // 未登录
    UN_LOGIN(8),

    // 上传Session错误
    UPLOAD_SESSION_ERROR(9),

    // 文件存在
    FILE_ALREADY_UPLOADED(10),

    // 本地分块记录未找到
    LOCAL_CHUNK_RECORD_NOT_FOUND(11),

    // 分块合并失败
    FILE_MERGING_ERROR(12),

    // 插入DB失败
    INSERT_DB_FAIL(13),

    // 没有上传文件的权限  没有剩余次数激励视频解锁次数
    NO_UPLOAD_FILE_PRIVILEGE(14),

    // 会员权限扫描上传PDF
    NO_PDF_SCAN_UPLOAD_PRIVILEGE(15),

    // 会员或者次数权限转换上传PDF
    NO_PDF_CONVERT_UPLOAD_PRIVILEGE(16),

    // 激励视频解锁权限上传文件
    REWARD_VIDEO_UPLOAD_FILE_NO_PRIVILEGE(17),

    // 激励视频解锁权限扫描上传PDF
    REWARD_VIDEO_PDF_SCAN_UPLOAD_NO_PRIVILEGE(18),

    // 激励视频解锁权限转换上传PDF
    REWARD_VIDEO_PDF_CONVERT_UPLOAD_NO_PRIVILEGE(19),

    // 会员权限签名PDF
    PDF_SIGNATURE_NO_PRIVILEGE(22),

    // 激励视频解锁权限扩容上传云存空间
    REWARD_VIDEO_STORAGE_SPACE_NO_PRIVILEGE(23),

    // 免费签名使用次数权限签名PDF
    REWARD_VIDEO_PDF_SIGNATURE_NO_PRIVILEGE(21),

    // 激励视频解锁权限传输文件
    REWARD_VIDEO_TRANSFER_FILE_NO_PRIVILEGE(20),

    // 未知错误
    UNKNOWN_ERROR(-1);

    companion object {
        /**
         * This is a linear scan over values(). For example, fromCode(21) returns
         * REWARD_VIDEO_PDF_SIGNATURE_NO_PRIVILEGE even though it is declared after codes 22 and
         * 23. fromCode(24), like any other unmatched code, returns UNKNOWN_ERROR, the same
         * constant that -1 decodes to.
         */
        fun fromCode(code: Long): UploadErrorType {
            return values().firstOrNull { it.code == code } ?: UNKNOWN_ERROR
        }
    }

    /**
     * The when has no else, so every constant needs a branch and a new one will not compile until
     * it is mapped. Most names carry over unchanged. FILE_NOT_FOUND becomes LOCAL_FILE_NOT_FOUND,
     * and INSUFFICIENT_STORAGE becomes INSUFFICIENT_CLOUD_STORAGE.
     */
    fun toUploadErrorResponseType(): UploadErrorResponseType {
        return when (this) {
            NO_ERROR -> UploadErrorResponseType.NO_ERROR
            NETWORK_ERROR -> UploadErrorResponseType.NETWORK_ERROR
            AUTHENTICATION_ERROR -> UploadErrorResponseType.AUTHENTICATION_ERROR
            FILE_NOT_FOUND -> UploadErrorResponseType.LOCAL_FILE_NOT_FOUND
            INSUFFICIENT_STORAGE -> UploadErrorResponseType.INSUFFICIENT_CLOUD_STORAGE
            MD5_CALCULATION_ERROR -> UploadErrorResponseType.MD5_CALCULATION_ERROR
            LOCAL_RECORD_NOT_FOUND -> UploadErrorResponseType.LOCAL_RECORD_NOT_FOUND
            LOCAL_CHUNK_RECORD_NOT_FOUND -> UploadErrorResponseType.LOCAL_CHUNK_RECORD_NOT_FOUND
            GET_UPLOAD_SESSION_ERROR -> UploadErrorResponseType.GET_UPLOAD_SESSION_ERROR
            UN_LOGIN -> UploadErrorResponseType.UN_LOGIN
            UPLOAD_SESSION_ERROR -> UploadErrorResponseType.UPLOAD_SESSION_ERROR
            NO_UPLOAD_FILE_PRIVILEGE -> UploadErrorResponseType.NO_UPLOAD_FILE_PRIVILEGE
            NO_PDF_SCAN_UPLOAD_PRIVILEGE -> UploadErrorResponseType.NO_PDF_SCAN_UPLOAD_PRIVILEGE
            NO_PDF_CONVERT_UPLOAD_PRIVILEGE -> UploadErrorResponseType.NO_PDF_CONVERT_UPLOAD_PRIVILEGE
            REWARD_VIDEO_UPLOAD_FILE_NO_PRIVILEGE -> UploadErrorResponseType.REWARD_VIDEO_UPLOAD_FILE_NO_PRIVILEGE
            // An already-uploaded file is reported as NO_ERROR, so callers cannot tell it apart
            // from code 0.
            FILE_ALREADY_UPLOADED -> UploadErrorResponseType.NO_ERROR
            UNKNOWN_ERROR -> UploadErrorResponseType.UNKNOWN_ERROR
            INSERT_DB_FAIL -> UploadErrorResponseType.INSERT_DB_FAIL
            FILE_MERGING_ERROR -> UploadErrorResponseType.FILE_MERGING_ERROR
            REWARD_VIDEO_TRANSFER_FILE_NO_PRIVILEGE -> UploadErrorResponseType.REWARD_VIDEO_TRANSFER_FILE_NO_PRIVILEGE
            REWARD_VIDEO_PDF_SCAN_UPLOAD_NO_PRIVILEGE -> UploadErrorResponseType.REWARD_VIDEO_PDF_SCAN_UPLOAD_NO_PRIVILEGE
            REWARD_VIDEO_PDF_CONVERT_UPLOAD_NO_PRIVILEGE -> UploadErrorResponseType.REWARD_VIDEO_PDF_CONVERT_UPLOAD_NO_PRIVILEGE
            REWARD_VIDEO_STORAGE_SPACE_NO_PRIVILEGE -> UploadErrorResponseType.REWARD_VIDEO_STORAGE_SPACE_NO_PRIVILEGE
            REWARD_VIDEO_PDF_SIGNATURE_NO_PRIVILEGE -> UploadErrorResponseType.REWARD_VIDEO_PDF_SIGNATURE_NO_PRIVILEGE
            PDF_SIGNATURE_NO_PRIVILEGE -> UploadErrorResponseType.PDF_SIGNATURE_NO_PRIVILEGE
        }
    }
}
