/*
 * Turns nine untyped values into a UserStorageEntity by casting each in order; all nine are
 * required, so a null or mismatched value throws.
 */
package app.database

class RowFactory9 : (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any {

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
    ): Any = UserStorageEntity(
        p1 as Long,
        p2 as String,
        p3 as String,
        p4 as Long,
        p5 as Long,
        p6 as Long,
        p7 as Long,
        p8 as Long,
        p9 as Long,
    )
}
