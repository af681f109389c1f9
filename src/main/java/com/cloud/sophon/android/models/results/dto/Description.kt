/*
 * Pairs a description text with an icon string.
 */
package com.cloud.sophon.android.models.results.dto

data class Description(
    val description: String,
    val icon: String,
)
