package app.directory3

import app.util2.CommonUtils

/**
 * Data class: equality and copy cover both product ID fields.
 */
data class CreateProductOrder(
    val productId: String,
    val googlePlayProductId: String
): CommonUtils()
