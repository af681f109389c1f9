/*
 * Selection event carrying a product id and its Google Play product id.
 */
package app.directory3


data class CreateProductOrder(
    val productId: String,
    val googlePlayProductId: String
): SelectionEvent()
