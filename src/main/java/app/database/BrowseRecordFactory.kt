/*
 * Adapts an 18-value tuple into a BrowserHistoryEntity. Because it implements Function18, an
 * instance can be handed to any caller that expects a function of these eighteen typed values, and
 * invoke forwards them unchanged. The caseIndex fixed at construction picks a branch, but both
 * branches build the entity from p1 through p18 in the same order, so every index gives the same
 * result.
 */
package app.database

class BrowseRecordFactory(private val caseIndex: Int) :
    Function18<Long, String, String, String, String, Long, Long, Long, Long, Long, Long, Long, Long, Long, Long, Long, String, String, BrowserHistoryEntity> {
    override fun invoke(
        p1: Long,
        p2: String,
        p3: String,
        p4: String,
        p5: String,
        p6: Long,
        p7: Long,
        p8: Long,
        p9: Long,
        p10: Long,
        p11: Long,
        p12: Long,
        p13: Long,
        p14: Long,
        p15: Long,
        p16: Long,
        p17: String,
        p18: String,
    ): BrowserHistoryEntity {
        when (caseIndex) {
            0 -> {
                // Arguments are positional, so pN lands in the entity's Nth constructor parameter;
                // reordering here silently swaps same-typed fields such as the Long values.
                return BrowserHistoryEntity(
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
                    p17,
                    p18
                )
            }

            else -> {
                return BrowserHistoryEntity(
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
                    p17,
                    p18
                )
            }
        }
    }
}
