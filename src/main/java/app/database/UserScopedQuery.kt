/*
 * Runs one of two parameterised SELECT queries through the database driver, each filtered by a
 * lookup string and a user id, and turns rows into results with the mapper given to
 * ExecutableQuery. The constructor used fixes the variant, which picks both the SQL and the label
 * that toString returns.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.db.result.QueryResult
import app.db.schema.SqlCursor

class UserScopedQuery private constructor(
    private val variant: Int,
    private val database: AppQueries,
    private val lookupKey: String,
    private val userId: String,
    mapper: (SqlCursor) -> Any,
) : ExecutableQuery<Any>(mapper) {

    constructor(
        database: AppQueries,
        lookupKey: String,
        userId: String,
        mapper: (SqlCursor) -> Any,
    ) : this(0, database, lookupKey, userId, mapper)

    /**
     * The marker byte is never read; it only gives this constructor a signature that differs from
     * the first one.
     */
    constructor(
        database: AppQueries,
        signatureId: String,
        userId: String,
        mapper: (SqlCursor) -> Any,
        marker: Byte,
    ) : this(1, database, signatureId, userId, mapper)

    /**
     * Each branch gives the driver a fixed integer identifier, the SQL, the caller's row function
     * and 2 as the parameter count. It then binds lookupKey at index 0 and userId at index 1.
     */
    override fun <R> execute(function: (SqlCursor) -> QueryResult<R>): QueryResult<R> = when (variant) {
        0 -> database.driver.executeQuery(
            1897987161,
            "SELECT key, count FROM dialog_stat_entity WHERE key = ? AND\n    user_id = ?",
            function,
            2,
        ) {
            bindString(0, lookupKey)
            bindString(1, userId)
        }

        else -> database.driver.executeQuery(
            -54709120,
            "SELECT PdfSignaturesEntity._id, PdfSignaturesEntity.string_id, PdfSignaturesEntity.user_id, PdfSignaturesEntity.status, PdfSignaturesEntity.created_time, PdfSignaturesEntity.updated_time, PdfSignaturesEntity.local_file_path, PdfSignaturesEntity.signature_id, PdfSignaturesEntity.signature_url, PdfSignaturesEntity.signature_md5, PdfSignaturesEntity.signature_size, PdfSignaturesEntity.signature_name, PdfSignaturesEntity.signature_remarks, PdfSignaturesEntity.error_type, PdfSignaturesEntity.error_message, PdfSignaturesEntity.signature_type FROM PdfSignaturesEntity\nWHERE signature_id = ? AND user_id = ?",
            function,
            2,
        ) {
            bindString(0, lookupKey)
            bindString(1, userId)
        }
    }

    override fun toString(): String = when (variant) {
        0 -> "MainDialogEntity.sq:getCounter"

        else -> "PdfSignaturesEntity.sq:selectPdfSignatureBySignatureIdAndUserId"
    }
}
