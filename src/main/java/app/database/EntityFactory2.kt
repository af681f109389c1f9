/*
 * Builds one of three entities from an id, a parent id, a name and an optional value. Variants 0
 * and 1 throw NullPointerException on a null value, while other variants keep the null.
 */
package app.database

class EntityFactory2(
  // Selects which entity the row is mapped to.
  private val variant: Int,
) : Function4<Long, Long, String, String?, Any> {
  override fun invoke(
    id: Long,
    parentId: Long,
    name: String,
    value: String?,
  ): Any {
    return when (variant) {
      0 -> GooglePlayProductEntity(id,parentId,name,value!!)
      1 -> VipPageProductEntity(id,parentId,name,value!!)
      else -> VipPageStyleEntity(id,parentId,name,value)
    }
  }
}
