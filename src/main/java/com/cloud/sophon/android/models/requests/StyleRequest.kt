/*
 * Request wrapper holding one required GooglePlayBeanRequest in the googlepay field, with no
 * default value.
 */
package com.cloud.sophon.android.models.requests

data class StyleRequest(
    val googlepay: GooglePlayBeanRequest
)
