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
     * Binds id, business_config_id, page_id, image_url and name to indices 0 to 4 in that order,
     * whatever the mode.
     */
    override fun invoke(p1: Statement) = when(mode){
        0 -> {
            p1.bindLong(0, id)
            p1.bindLong(1, business_config_id)
            p1.bindString(2, page_id)
            p1.bindLong(3, image_url)
            p1.bindLong(4, name)
        }
        else -> {
            p1.bindLong(0, id)
            p1.bindLong(1, business_config_id)
            p1.bindString(2, page_id)
            p1.bindLong(3, image_url)
            p1.bindLong(4, name)
        }
    }


}
