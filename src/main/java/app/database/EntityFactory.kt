/*
 * Turns eight untyped column values into one of two entities: kind 0 builds an AdSceneEntity and
 * every other kind builds a UserGuidePageEntity. Each argument is cast to its field's type, so a
 * value of the wrong type throws ClassCastException.
 */
package app.database

class EntityFactory(
    val kind: Int,
) : Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any> {
    override fun invoke(
        row1: Any?,
        row2: Any?,
        row3: Any?,
        row4: Any?,
        row5: Any?,
        row6: Any?,
        row7: Any?,
        row8: Any?,
    ) = when (kind) {
        // Here row1 to row4 must be non-null, while row5 to row8 may be null; in the other branch
        // only row6 to row8 may be null.
        0 ->
            AdSceneEntity(
                id = row1 as Long,
                businessConfigId = row2 as Long,
                scene = row3 as String,
                enabled = row4 as Long,
                intervalMinutes = row5 as Long?,
                intervalSeconds = row6 as Long?,
                maxDailyShow = row7 as Long?,
                firstShowDelayMin = row8 as Long?,
            )

        else ->
            UserGuidePageEntity(
                id = row1 as Long,
                businessConfigId = row2 as Long,
                isNewUser = row3 as Long,
                defaultPageLimit = row4 as Long,
                enabled = row5 as Long,
                firstShowDelayMinutes = row6 as Long?,
                intervalMinutes = row7 as Long?,
                countdownMinutes = row8 as Long?,
            )
    }
}
