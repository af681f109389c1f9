/*
 * Wraps a nullable uid; toString shows "null" when it is absent.
 */
package com.cloud.sophon.android.android.models.views

data class AccountId(
    val uid: String?
) {
    override fun toString(): String {
        return "AccountId(uid=$uid)"
    }
}
