/*
 * Holds one TestFunType value; because it is a data class, instances with equal items compare
 * equal.
 */
package app.testfun

import com.cloud.sophon.android.android.models.enums.TestFunType

data class OnItemClick(
    val item: TestFunType,
)
