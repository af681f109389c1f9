/*
 * Holds one stored signature row as an immutable data class and copies it into a SignatureEntity
 * through toEntityItem.
 */
package app.entity

import app.database.SignatureEntity

data class PdfSignaturesEntityItem(
    val _id: Long,
    val string_id: String,
    val user_id: String,
    val status: Long,
    val created_time: Long,
    val updated_time: Long,
    val local_file_path: String,
    val signature_id: String,
    val signature_url: String,
    val signature_md5: String,
    val signature_size: Long,
    val signature_name: String,
    val signature_remarks: String,
    val error_type: Long,
    val error_message: String,
    val signature_type: Long
) {
    /**
     * All sixteen values are passed by position in declaration order, so both classes must keep
     * the same parameter order; a swap between two String or two Long fields would still compile
     * and silently exchange the data.
     */
    fun toEntityItem(): SignatureEntity {
        return SignatureEntity(
            _id,
            string_id,
            user_id,
            status,
            created_time,
            updated_time,
            local_file_path,
            signature_id,
            signature_url,
            signature_md5,
            signature_size,
            signature_name,
            signature_remarks,
            error_type,
            error_message,
            signature_type
        )
    }
}
