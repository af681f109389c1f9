/*
 * Builds an UploadChunkRecord from seventeen values by passing p1 to p17 positionally to its
 * constructor, so the Nth parameter fills the Nth constructor slot; unlike the sibling factories
 * it keeps no index and has a single path.
 */
package app.database

class RecordEntityFactory :
    Function17<Long, String, String, Long, Long, Long, Long, Long, Long, Long, Long, Long, Long, Long, String?, Long, Long, UploadChunkRecord> {
    override fun invoke(
        p1: Long,
        p2: String,
        p3: String,
        p4: Long,
        p5: Long,
        p6: Long,
        p7: Long,
        p8: Long,
        p9: Long,
        p10: Long,
        p11: Long,
        p12: Long,
        p13: Long,
        p14: Long,
        p15: String?,
        p16: Long,
        p17: Long,
    ): UploadChunkRecord {
        return UploadChunkRecord(
            p1,
            p2,
            p3,
            p4,
            p5,
            p6,
            p7,
            p8,
            p9,
            p10,
            p11,
            p12,
            p13,
            p14,
            p15,
            p16,
            p17
        )
    }
}
