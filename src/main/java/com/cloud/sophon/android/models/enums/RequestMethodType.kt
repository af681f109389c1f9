/*
 * Parses an integer request mode code, returning DEFAULT for 0 and for any code not listed.
 */
package com.cloud.sophon.android.models.enums

enum class RequestMethodType(val code: Int) {
    DEFAULT(0),
    NETWORK_ONLY(1),
    LOCAL_ONLY(2);

    companion object {
        fun fromCode(code: Int): RequestMethodType =
            entries.firstOrNull { it.code == code } ?: DEFAULT
    }
}
