/*
 * Error kinds for file reading steps, each with a numeric code in the 2000 range; fromCode returns
 * UNKNOWN_ERROR for any code not listed.
 */
package com.cloud.sophon.android.models.enums

enum class FileFactoryExceptionType(val code: Long) {

    UNKNOWN_ERROR(2000L),
    GET_FILE_NAME(2001L),
    GET_FILE_SIZE(2002L),
    GET_LAST_MODIFIED(2003L),
    GET_MIME_TYPE(2004L),
    READ_FILE_CHUNK(2005L),
    CALCULATE_MD5(2006L);

    companion object {
        fun fromCode(code: Long): FileFactoryExceptionType =
            entries.firstOrNull { it.code == code } ?: UNKNOWN_ERROR
    }
}
