/*
 * Maps numeric result codes to named outcomes and English user-facing tips. A caller turns a raw
 * integer into an entry with fromCode, which returns UNKNOWN_ERROR when nothing matches, and then
 * calls getTip for a message to show. Entries fall into numeric bands: zero for success, small
 * negatives for local conditions, HTTP status numbers, 999995 to 999999 for global failures, and
 * six-digit 100xxx and 110xxx bands for module results.
 */
package com.cloud.sophon.android.models.enums

/**
 * Every code value is unique across all entries, and lookups depend on that. fromCode returns the
 * first declared match, so a repeated value would leave the later entry unreachable by code.
 */
enum class ResponseCode(
    val code: Int,
) {
    // Success
    SUCCESS(0),

    // Internal Error Code (COMMON)
    UNKNOWN_ERROR(-1),
    /**
     * Negative codes sit below every other value in this enum, so they cannot collide with the
     * HTTP or module bands.
     */
    DEVICE_OFFLINE(-2),
    DATA_NULL(-3),
    SHARE_CODE_IS_SHOW(-4),
    SHARE_CODE_IS_EMPTY(-5),
    NO_COMPRESS_CACHED_DATA(-6),
    ARCHIVE_PASSWORD_REQUIRED(-7),
    ARCHIVE_PASSWORD_INCORRECT(-8),
    REGION_RESTRICTED(-9),
    SHARE_USER_NOT_FOUND(-10),
    CLOUDFLARE_BLOCKED(-11),
    NO_TRANSFORMATION_FOUND_EXCEPTION(-12),
    HTML_CONTENT_PARSE_ERROR(-13),

    // Server HTTP Status Code
    BAD_REQUEST(400),
    /**
     * These values equal HTTP status numbers, so a raw status passes straight through fromCode.
     * For example, 429 yields TOO_MANY_REQUESTS, while an unlisted status such as 418 yields
     * UNKNOWN_ERROR.
     */
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    METHOD_NOT_ALLOWED(405),
    REQUEST_TIMEOUT(408),
    CONFLICT(409),
    PAYLOAD_TOO_LARGE(413),
    UNSUPPORTED_MEDIA_TYPE(415),
    UNPROCESSABLE_ENTITY(422),
    TOO_MANY_REQUESTS(429),
    INTERNAL_SERVER_ERROR(500),
    /**
     * This entry is separate from the global NOT_IMPLEMENTED (999996), and each one has its own
     * tip text.
     */
    NOT_IMPLEMENTED_HTTP(501),
    BAD_GATEWAY(502),
    SERVICE_UNAVAILABLE(503),
    GATEWAY_TIMEOUT(504),

    // Global System Error Code (GLOBAL)
    SYSTEM_ERROR(999999),
    TIMEOUT_ERROR(999998),
    PARAMETER_ERROR(999997),
    NOT_IMPLEMENTED(999996),
    TOKEN_PARSE_FAILED(999995),

    // User Module Error Codes (USER)
    USER_EXISTS(100001),
    USER_NOT_FOUND(100002),
    VERIFICATION_FINGERPRINT_FAILED(100003),
    UNKNOWN_VERIFICATION_SCENARIO(100004),
    LOGIN_FAILED_INVALID_CREDENTIALS(100005),
    EMAIL_VERIFICATION_FAILED(100006),

    // Permissions Module Error Codes (RBAC)
    NO_PERMISSION(100013),
    /**
     * The privilege codes skip 100015, so fromCode(100015) finds no entry and returns
     * UNKNOWN_ERROR.
     */
    NO_PRIVILEGE(100014),
    NO_SAVE_FILE_PRIVILEGE(100016),
    NO_SAVE_FOLDER_PRIVILEGE(100017),
    NO_UPLOAD_FILE_PRIVILEGE(100018),
    NO_RECOVER_TRASH_PRIVILEGE(100019),
    NO_PDF_SCAN_UPLOAD_PRIVILEGE(100020),
    NO_PDF_CONVERT_UPLOAD_PRIVILEGE(100021),
    NO_PDF_SIGN_PRIVILEGE(100022),
    NO_UNZIP_FILE_PRIVILEGE(100023),
    CLOUD_DOWNLOAD_NO_PRIVILEGE(100024),

    // Netdisk Module Error Codes (NETDISK)
    INVALID_SESSION(110000),
    INVALID_USER(110001),
    FILE_NOT_FOUND(110002),
    INVALID_CHUNK(110003),
    FILE_ALREADY_UPLOADED(110004),
    DIRECTORY_ACCESS_DENIED(110005),
    INSUFFICIENT_STORAGE(110006),
    INVALID_HASH_ID_FORMAT(110007),
    INVALID_RANGE_PARAMETER(110008),
    SHARE_CODE_NOT_FOUND(110009),
    SHARE_LINK_NOT_FOUND(110010),
    SHARE_LINK_ERROR_PASSWORD(110011),
    /**
     * FILE_UPLOAD_SUCCESS is a success outcome inside the netdisk band, so comparing an entry
     * against SUCCESS alone returns false for code 110021.
     */
    FILE_UPLOAD_SUCCESS(110021),
    UPLOAD_PART_NOT_COMPLETED(110024),
    DIRECTORY_ALREADY_EXISTS(110030),
    FILE_ALREADY_EXISTS(110031),
    FILE_SHARE_SELF(110033),

    // Social Media Module Error Codes (SOCIAL_MEDIA)
    SOCIAL_MEDIA_LINK_FORMAT_ERROR(110034),
    UNSUPPORTED_SOCIAL_MEDIA_LINK(110035),
    SOCIAL_MEDIA_COPYRIGHT_RESTRICTED(110036),
    /**
     * This entry is declared before 110037, so declaration order differs from numeric order here.
     * Anything that sorts or compares by ordinal will not follow the code values.
     */
    SOCIAL_MEDIA_URL_FORMAT_TG(110099),
    SOCIAL_MEDIA_DOWNLOAD_TASK_LIMIT_REACHED(110037),
    ;

    /**
     * Maps each entry to a fixed English sentence through a when with no else branch. Because the
     * when is exhaustive over the enum, adding an entry without a case here stops compilation. For
     * example, fromCode(-2).getTip() returns "No internet connection."
     */
    fun getTip(lang: AppLanguage = AppLanguage.SYSTEM): String {
        return when (this) {
            ResponseCode.SUCCESS -> "Operation succeeded!"
            ResponseCode.DEVICE_OFFLINE -> "No internet connection."
            ResponseCode.DATA_NULL -> "No data available."
            ResponseCode.SHARE_CODE_IS_SHOW -> "Share code is show."
            ResponseCode.SHARE_CODE_IS_EMPTY -> "Share code is empty."
            ResponseCode.REGION_RESTRICTED -> "This service is unavailable in your region."
            ResponseCode.SHARE_USER_NOT_FOUND -> "Share user not found."
            ResponseCode.CLOUDFLARE_BLOCKED -> "You have been blocked by Cloudflare."

            ResponseCode.BAD_REQUEST -> "Bad Request."
            ResponseCode.UNAUTHORIZED -> "You are not authorized."
            ResponseCode.FORBIDDEN -> "Access is forbidden."
            ResponseCode.NOT_FOUND -> "Resource not found."
            ResponseCode.METHOD_NOT_ALLOWED -> "Method not allowed."
            ResponseCode.REQUEST_TIMEOUT -> "Request timed out."
            ResponseCode.CONFLICT -> "There is a conflict with the current state."
            ResponseCode.PAYLOAD_TOO_LARGE -> "Request payload is too large."
            ResponseCode.UNSUPPORTED_MEDIA_TYPE -> "Unsupported media type."
            ResponseCode.UNPROCESSABLE_ENTITY -> "Could not process the request."
            ResponseCode.TOO_MANY_REQUESTS -> "You have sent too many requests."
            ResponseCode.INTERNAL_SERVER_ERROR -> "Internal Server Error."
            ResponseCode.NOT_IMPLEMENTED_HTTP -> "HTTP feature not implemented."
            ResponseCode.BAD_GATEWAY -> "Bad Gateway."
            ResponseCode.SERVICE_UNAVAILABLE -> "Service Unavailable."
            ResponseCode.GATEWAY_TIMEOUT -> "Gateway Timeout."

            ResponseCode.SYSTEM_ERROR -> "System is busy. Please try again later."
            ResponseCode.TIMEOUT_ERROR -> "Network timeout. Please try again."
            ResponseCode.PARAMETER_ERROR -> "Invalid parameter."
            ResponseCode.NOT_IMPLEMENTED -> "API is not yet implemented."
            ResponseCode.TOKEN_PARSE_FAILED -> "Failed to parse token."

            ResponseCode.SHARE_LINK_ERROR_PASSWORD -> "Password error"

            ResponseCode.USER_EXISTS -> "User already exists. Please sign in."
            ResponseCode.USER_NOT_FOUND -> "User does not exist."
            ResponseCode.VERIFICATION_FINGERPRINT_FAILED -> "Fingerprint verification failed."
            ResponseCode.UNKNOWN_VERIFICATION_SCENARIO -> "Unknown verification scenario."
            ResponseCode.LOGIN_FAILED_INVALID_CREDENTIALS -> "Incorrect username or password."
            ResponseCode.EMAIL_VERIFICATION_FAILED -> "Failed to send email verification. Try again."

            ResponseCode.INVALID_SESSION -> "Session expired or invalid."
            ResponseCode.INVALID_USER -> "Invalid user."
            ResponseCode.FILE_NOT_FOUND -> "File not found."
            ResponseCode.INVALID_CHUNK -> "Invalid file chunk."
            ResponseCode.FILE_ALREADY_UPLOADED -> "File has already been uploaded."
            ResponseCode.DIRECTORY_ACCESS_DENIED -> "Access to the folder is denied."
            ResponseCode.INSUFFICIENT_STORAGE -> "Storage is insufficient."
            ResponseCode.INVALID_HASH_ID_FORMAT -> "Hash ID format is invalid."
            ResponseCode.INVALID_RANGE_PARAMETER -> "Invalid range parameter."
            ResponseCode.SHARE_CODE_NOT_FOUND -> "Share code not found."
            ResponseCode.SHARE_LINK_NOT_FOUND -> "Share link not found."
            ResponseCode.FILE_UPLOAD_SUCCESS -> "File upload succeeded."
            ResponseCode.ARCHIVE_PASSWORD_REQUIRED -> "Archive password is required."
            ResponseCode.ARCHIVE_PASSWORD_INCORRECT -> "Archive password is incorrect."
            ResponseCode.DIRECTORY_ALREADY_EXISTS -> "The directory already exists."
            ResponseCode.FILE_ALREADY_EXISTS -> "The file already exists."
            ResponseCode.FILE_SHARE_SELF -> "Unable to transfer my own sharing"

            ResponseCode.UNKNOWN_ERROR -> "An unknown error has occurred."
            ResponseCode.NO_COMPRESS_CACHED_DATA -> "No compressed cached data available."
            ResponseCode.UPLOAD_PART_NOT_COMPLETED -> "Upload part not completed."
            ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION -> "The response could not be transformed into the expected format."
            ResponseCode.HTML_CONTENT_PARSE_ERROR -> "An error occurred while parsing the HTML content."

            ResponseCode.NO_PERMISSION -> "Permission denied. You do not have the required permissions to perform this operation."
            // Every privilege-denial code except NO_PERMISSION shares this one message, so the
            // user is not told which privilege is missing. A new privilege entry must be added to
            // this list, or given its own case, to keep the when exhaustive.
            ResponseCode.NO_PRIVILEGE,
            ResponseCode.NO_SAVE_FILE_PRIVILEGE,
            ResponseCode.NO_SAVE_FOLDER_PRIVILEGE,
            ResponseCode.NO_UPLOAD_FILE_PRIVILEGE,
            ResponseCode.NO_RECOVER_TRASH_PRIVILEGE,
            ResponseCode.NO_PDF_SCAN_UPLOAD_PRIVILEGE,
            ResponseCode.NO_PDF_CONVERT_UPLOAD_PRIVILEGE,
            ResponseCode.NO_PDF_SIGN_PRIVILEGE,
            ResponseCode.CLOUD_DOWNLOAD_NO_PRIVILEGE,
            ResponseCode.NO_UNZIP_FILE_PRIVILEGE -> "Insufficient privileges. You lack the necessary privileges to complete this operation."

            ResponseCode.SOCIAL_MEDIA_LINK_FORMAT_ERROR -> "Invalid social media link format. Please check the link and try again."
            ResponseCode.UNSUPPORTED_SOCIAL_MEDIA_LINK -> "Unsupported social media link. This platform is not currently supported."
            ResponseCode.SOCIAL_MEDIA_COPYRIGHT_RESTRICTED -> "Copyright restriction. This social media resource cannot be downloaded."
            ResponseCode.SOCIAL_MEDIA_DOWNLOAD_TASK_LIMIT_REACHED -> "Download limit reached. Too many social media downloads are currently in progress."
            ResponseCode.SOCIAL_MEDIA_URL_FORMAT_TG -> "Must bind a Telegram account."
        }
    }

    companion object {
        /**
         * Scans all entries in declaration order on each call. Any undeclared code becomes
         * UNKNOWN_ERROR, so fromCode(123) followed by getTip() gives "An unknown error has
         * occurred." and fromCode(0) gives SUCCESS.
         */
        fun fromCode(code: Int): ResponseCode =
            entries.find { it.code == code } ?: UNKNOWN_ERROR
    }
}
