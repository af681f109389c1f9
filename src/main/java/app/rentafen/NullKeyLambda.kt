/*
 * Returns null for any index; the Nothing? result fits any nullable return type.
 */
package app.rentafen

object NullKeyLambda : Function1<Int, Nothing?> {
       override fun invoke(p1: Int): Nothing? {
           return null
        }
}
