package com.cloud.sophon.android.models.enums.server

//Server User Role Enum
// Normal user, premium user, admin
enum class ServerUserRoleType(val roleType: Int) {
    UNKNOWN(0),
    NORMAL_USER(1),
    MEMBER(2),
    ADMIN(3);
    companion object {
        fun fromRoleType(roleType: Int): ServerUserRoleType {
            // Both 0 and any unrecognised role type yield UNKNOWN.
            return entries.find { it.roleType == roleType } ?: UNKNOWN
        }
    }
}
