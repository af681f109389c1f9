/*
 * Builds a row object from sixteen untyped column values and picks the type by the kind fixed at
 * construction. Each argument is cast in position, so callers must pass values in the target
 * constructor's parameter order. A wrong type, or a null in a non-nullable slot, throws at the
 * cast.
 */
package app.database

class EntityFactory16(private val kind: Int) :
    (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
        p6: Any?,
        p7: Any?,
        p8: Any?,
        p9: Any?,
        p10: Any?,
        p11: Any?,
        p12: Any?,
        p13: Any?,
        p14: Any?,
        p15: Any?,
        p16: Any?,
    ): Any = when (kind) {
        // Kind 0 yields SelectAdSceneFull, where only the first three values are required and the
        // other thirteen may be null.
        0 -> SelectAdSceneFull(
            p1 as Long,
            p2 as String,
            p3 as Long,
            p4 as Long?,
            p5 as Long?,
            p6 as Long?,
            p7 as Long?,
            p8 as Long?,
            p9 as String?,
            p10 as Long?,
            p11 as String?,
            p12 as String?,
            p13 as String?,
            p14 as Long?,
            p15 as String?,
            p16 as Long?,
        )

        // Kinds 1 and 2 and every unlisted kind build the same SignatureEntity, and the sixteenth
        // value must be non-null.
        1, 2 -> SignatureEntity(
            p1 as Long,
            p2 as String,
            p3 as String,
            p4 as Long,
            p5 as Long,
            p6 as Long,
            p7 as String?,
            p8 as String,
            p9 as String?,
            p10 as String?,
            p11 as Long?,
            p12 as String?,
            p13 as String?,
            p14 as Long?,
            p15 as String?,
            p16 as Long,
        )

        else -> SignatureEntity(
            p1 as Long,
            p2 as String,
            p3 as String,
            p4 as Long,
            p5 as Long,
            p6 as Long,
            p7 as String?,
            p8 as String,
            p9 as String?,
            p10 as String?,
            p11 as Long?,
            p12 as String?,
            p13 as String?,
            p14 as Long?,
            p15 as String?,
            p16 as Long,
        )
    }
}
