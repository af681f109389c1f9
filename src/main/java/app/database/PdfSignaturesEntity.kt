package app.database

/**
 * Row of signature data; nullable fields may be absent, the rest are always set.
 */
data class PdfSignaturesEntity(val _id: Long, val string_id: String, val user_id: String, val status: Long, val created_time: Long, val updated_time: Long, val local_file_path: String?, val signature_id: String, val signature_url: String?, val signature_md5: String?, val signature_size: Long?, val signature_name: String?, val signature_remarks: String?, val error_type: Long?, val error_message: String?, val signature_type: Long,)
