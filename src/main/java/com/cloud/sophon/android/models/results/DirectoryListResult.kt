/*
 * Models a decoded directory listing: its entries, a parent string and a policy object.
 */
package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

@Serializable
data class DirectoryListResult(
    val objects: List<DirectoryListResultObject>,
    val parent: String,
    val policy: DirectoryListResultPolicy
)
