/*
 * Holds one list and runs one of several operations on it, picked by variant; the invoke
 * argument's type depends on the variant. Variant 0 binds the list to statement parameters,
 * variants 1 to 7 look up an item or test membership, and any other variant adds the list to a
 * lazy list.
 */
package app.database

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.action.IndexedCallback
import app.channel.events.ListItemContent
import app.db.schema.Statement
import app.sheet.NullLambda
import com.cloud.sophon.android.android.models.views.BackendProduct
import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import com.cloud.sophon.android.android.models.views.DirectoryOperationItem
import com.cloud.sophon.android.android.models.views.PDFRecognizedOperationItem
import com.cloud.sophon.android.android.models.views.PDFScannerOperationItem

class ItemListBinder(
  private val items: List<Any?>,
  // Selects which of the list operations runs.
  private val variant: Int = 0,
) : Function1<Any?, Any?> {
  override fun invoke(current: Any?): Any? {
    when (variant) {
      0 -> {
        val statement: Statement = current as Statement
        // Each item binds at its own index, so [5, 9] binds 5 at 0 and 9 at 1. A non-number item
        // throws ClassCastException, and the result is Unit.
        return items.forEachIndexed { index, item ->
          statement.bindLong(index, (item as Number).toLong())
        }
      }
      1 -> {
        // The argument is an index into items: an out-of-range value throws
        // IndexOutOfBoundsException, and an item of another type throws ClassCastException.
        return (items[current as Int] as DirectoryAddItem).addType
      }
      2 -> {
        return (items[current as Int] as DirectoryOperationItem).operationType
      }
      3 -> {
        return (items[current as Int] as PDFRecognizedOperationItem).operationType
      }
      4 -> {
        return (items[current as Int] as PDFScannerOperationItem).operationType
      }
      5 -> {
        // Returns a Boolean that tells whether the product's googlePlayProductId is among the
        // items.
        return items.contains((current as BackendProduct).googlePlayProductId)
      }
      6 -> {
        return (items[current as Int] as DirectoryAddItem).addType
      }
      7 -> {
        return (items[current as Int] as DirectoryOperationItem).operationType
      }
      else -> {
        // Adds one entry per item with no key; IndexedCallback fills the content-type slot and
        // ListItemContent draws each index.
        return (current as LazyListScope).items(
          items.size,
          null,
          IndexedCallback(items as List<Any>, 7, NullLambda),
          ListItemContent(items, 2) as @Composable LazyItemScope.(Int) -> Unit
        )
      }
    }
  }
}
