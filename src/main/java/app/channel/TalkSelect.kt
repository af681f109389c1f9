/*
 * Immutable value of type and sort; the data class compares instances by those two fields.
 */
package app.channel

import app.nav.base.CommonUtils

internal data class TalkSelect(
    val type: Int,
    val sort: String,
) : CommonUtils()
