/*
 * Holds app version details as strings, each defaulting to empty so that missing keys still
 * decode.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * Even forceUpdate and versionCode are Strings, so callers must convert them themselves.
 */
@Serializable
data class AppVersionInfoResult(
    val downloadUrl: String = "",
    val forceUpdate: String = "",
    val packageSize: String = "",
    val releaseDate: String = "",
    val releaseNotes: String = "",
    val versionCode: String = "",
    val versionName: String = ""
)
