/*
 * Same shape as Style, but holds a GooglePlayBeanDatabase and has no Serializable annotation.
 */
package com.cloud.sophon.android.models.results

data class StyleDatabase(
    val googlepay: GooglePlayBeanDatabase
)
