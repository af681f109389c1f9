/*
 * Turns nineteen typed values into a DownloadRecordEntity, so an instance can serve wherever a
 * function of that exact parameter list is expected. invoke switches on the caseIndex given at
 * construction, yet all three branches pass p1 to p19 to the same named fields, so the index never
 * changes the output. Parameter types mirror the entity: p9, p10, p11, p16, p17 and p18 are the
 * only nullable ones, matching file_url, file_cover_url, file_md5, download_error_type,
 * download_error_message and local_file_cover_path.
 */
package app.database

class DownloadRecordFactory(private val caseIndex: Int) :
    Function19<Long, String, String, Long, Long, Long, String, Long, String?, String?, String?, Long, String, Long, Long, Long?, String?, String?, String, DownloadRecordEntity> {
    override fun invoke(
        p1: Long,
        p2: String,
        p3: String,
        p4: Long,
        p5: Long,
        p6: Long,
        p7: String,
        p8: Long,
        p9: String?,
        p10: String?,
        p11: String?,
        p12: Long,
        p13: String,
        p14: Long,
        p15: Long,
        p16: Long?,
        p17: String?,
        p18: String?,
        p19: String,
    ): DownloadRecordEntity {
        when (caseIndex) {
            0 -> {
                // Named arguments tie each pN to its field, so reordering the entity's constructor
                // does not break this mapping; only the pN order, which callers follow, must stay
                // fixed.
                return DownloadRecordEntity(
                    _id = p1,
                    string_id = p2,
                    user_id = p3,
                    status = p4,
                    created_time = p5,
                    updated_time = p6,
                    file_id = p7,
                    download_status = p8,
                    file_url = p9,
                    file_cover_url = p10,
                    file_md5 = p11,
                    file_size = p12,
                    file_name = p13,
                    download_size = p14,
                    download_expires = p15,
                    download_error_type = p16,
                    download_error_message = p17,
                    local_file_cover_path = p18,
                    local_file_path = p19
                )
            }

            // Same mapping as index 0; a change to one branch must be copied to the others to keep
            // every index building identical records.
            1 -> {
                return DownloadRecordEntity(
                    _id = p1,
                    string_id = p2,
                    user_id = p3,
                    status = p4,
                    created_time = p5,
                    updated_time = p6,
                    file_id = p7,
                    download_status = p8,
                    file_url = p9,
                    file_cover_url = p10,
                    file_md5 = p11,
                    file_size = p12,
                    file_name = p13,
                    download_size = p14,
                    download_expires = p15,
                    download_error_type = p16,
                    download_error_message = p17,
                    local_file_cover_path = p18,
                    local_file_path = p19
                )
            }

            else -> {
                // Reached for any index other than 0 or 1, including negative ones.
                return DownloadRecordEntity(
                    _id = p1,
                    string_id = p2,
                    user_id = p3,
                    status = p4,
                    created_time = p5,
                    updated_time = p6,
                    file_id = p7,
                    download_status = p8,
                    file_url = p9,
                    file_cover_url = p10,
                    file_md5 = p11,
                    file_size = p12,
                    file_name = p13,
                    download_size = p14,
                    download_expires = p15,
                    download_error_type = p16,
                    download_error_message = p17,
                    local_file_cover_path = p18,
                    local_file_path = p19
                )
            }
        }
    }
}
