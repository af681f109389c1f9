/*
 * Binds five stored values into a statement at indexes 0 to 4: two longs, a nullable string and
 * two more longs.
 */
package app.database

import app.db.schema.Statement

class ParamBinder(
    id: Long,
    business_config_id: Long?,
    page_id: String?,
    image_url: Long,
    name: Long,
    mode: Int,
) : Function1<Statement, Unit> {
    val id: Long = id

    val business_config_id: Long? = business_config_id

    val page_id: String? = page_id

    val image_url: Long = image_url

    val name: Long = name

    val mode: Int = mode

    /**
     * Both branches bind the same values at the same indexes, so mode does not change what is
     * bound.
     */
    override fun invoke(statement: Statement) = when(mode){
        0 -> {
            statement.bindLong(0, id)
            statement.bindLong(1, business_config_id)
            statement.bindString(2, page_id)
            statement.bindLong(3, image_url)
            statement.bindLong(4, name)
        }
        else -> {
            statement.bindLong(0, id)
            statement.bindLong(1, business_config_id)
            statement.bindString(2, page_id)
            statement.bindLong(3, image_url)
            statement.bindLong(4, name)
        }
    }


}
