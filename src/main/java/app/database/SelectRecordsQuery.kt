/*
 * Runs one of two selects, over download records or PDF signatures, each filtered by a user id and
 * one Long column. A constructor fixes queryType once. execute then hands the matching SQL, its
 * numeric identifier and the mapper to the driver, binding the user id at index 0 and the Long at
 * index 1. toString reads the query name from an array indexed by the same queryType.
 */
package app.database

import app.db.query.Query
import app.db.result.QueryResult
import app.db.schema.SqlCursor

// Serves two queries of the same shape; queryType selects the SQL that runs.
class SelectRecordsQuery<out T : Any> : Query<T> {
    public val queryType: Int
    public val database: AppQueries
    public val userId: String
    /**
     * Holds the download status for type 0 but the signature type for type 1; both queries bind it
     * at index 1.
     */
    public val downloadStatus: Long

    constructor(
        database: AppQueries,
        userId: String,
        downloadStatus: Long,
        mapper: (SqlCursor) -> T,
    ) : super(mapper) {
        queryType = 0
        this.database = database
        this.userId = userId
        this.downloadStatus = downloadStatus
    }

    // The trailing marker only tells this constructor apart from the one above.
    constructor(
        database: AppQueries,
        userId: String,
        signatureType: Long,
        mapper: (SqlCursor) -> T,
        marker: Byte,
    ) : super(mapper) {
        queryType = 1
        this.database = database
        this.userId = userId
        // signatureType goes into downloadStatus because both queries share that field.
        this.downloadStatus = signatureType
    }

    /**
     * Any queryType other than 0 runs the signature query, which, unlike the download query, sorts
     * rows by updated_time with the newest first.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = when (queryType) {
        0 -> database.driver.executeQuery(
            identifier = -1_115_582_175,
            sql =
                """
                |SELECT DownloadRecordEntity._id, DownloadRecordEntity.string_id, DownloadRecordEntity.user_id, DownloadRecordEntity.status, DownloadRecordEntity.created_time, DownloadRecordEntity.updated_time, DownloadRecordEntity.file_id, DownloadRecordEntity.download_status, DownloadRecordEntity.file_url, DownloadRecordEntity.file_cover_url, DownloadRecordEntity.file_md5, DownloadRecordEntity.file_size, DownloadRecordEntity.file_name, DownloadRecordEntity.download_size, DownloadRecordEntity.download_expires, DownloadRecordEntity.download_error_type, DownloadRecordEntity.download_error_message, DownloadRecordEntity.local_file_cover_path, DownloadRecordEntity.local_file_path FROM DownloadRecordEntity WHERE user_id = ? AND download_status = ?
                """.trimMargin(),
            mapper = mapper,
            parameters = 2,
        ) {
            // Bindings follow the placeholder order: user_id first, then download_status.
            bindString(index = 0, string = userId)
            bindLong(
                index = 1,
                long = downloadStatus,
            )
        }

        else -> database.driver.executeQuery(
            identifier = 1_036_121_686,
            sql =
                """
                |SELECT PdfSignaturesEntity._id, PdfSignaturesEntity.string_id, PdfSignaturesEntity.user_id, PdfSignaturesEntity.status, PdfSignaturesEntity.created_time, PdfSignaturesEntity.updated_time, PdfSignaturesEntity.local_file_path, PdfSignaturesEntity.signature_id, PdfSignaturesEntity.signature_url, PdfSignaturesEntity.signature_md5, PdfSignaturesEntity.signature_size, PdfSignaturesEntity.signature_name, PdfSignaturesEntity.signature_remarks, PdfSignaturesEntity.error_type, PdfSignaturesEntity.error_message, PdfSignaturesEntity.signature_type FROM PdfSignaturesEntity
                |WHERE user_id = ? AND signature_type = ?
                |ORDER BY updated_time DESC
                """.trimMargin(),
            mapper = mapper,
            parameters = 2,
        ) {
            // Index 1 here fills signature_type with the value stored in downloadStatus.
            bindString(index = 0, string = userId)
            bindLong(
                index = 1,
                long = downloadStatus,
            )
        }
    }

    /**
     * queryType is only ever set to 0 or 1, matching the two names in this array.
     */
    override fun toString(): String = arrayOf(
        "DownloadRecordEntity.sq:selectDownloadRecordsByUserIdAndDownloadStatus",
        "PdfSignaturesEntity.sq:selectPdfSignaturesBySignatureTypeAndUserId",
    )[queryType]
}
