/*
 * Holds one user storage row: identifiers, status, created and updated times, and free, total and
 * used storage; toString prints snake-case column names, with id shown as _id.
 */
package app.database

data class UserStorageEntity(
    val id: Long,
    val stringId: String,
    val userId: String,
    val status: Long,
    val createdTime: Long,
    val updatedTime: Long,
    val storageFree: Long,
    val storageTotal: Long,
    val storageUsed: Long,
) {
    override fun toString(): String =
        "UserStorageEntity(_id=$id, string_id=$stringId, user_id=$userId, status=$status, created_time=$createdTime, updated_time=$updatedTime, storage_free=$storageFree, storage_total=$storageTotal, storage_used=$storageUsed)"
}
