/*
 * Builds a no-argument click callback from three public constructors, each storing a kind tag, a
 * target, a payload and a callback cast to a generic one-argument function. invoke branches on
 * kind and casts the fields back. Kind 0 logs the lazy item scope and always forwards the item.
 * Kind 1 logs the box scope and forwards only directories. Kind 2 reports a recycle bin operation
 * type and then runs the done callback.
 */
package channel.detail.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import com.cloud.sophon.android.android.models.enums.RecycleBinOperationType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import app.lifecycle2.ServiceUtils

/**
 * The casts in invoke must match the types each constructor stored for its kind, or a
 * ClassCastException is thrown.
 */
@Suppress("UNCHECKED_CAST")
class ItemClickAction private constructor(
  val kind: Int,
  val target: Any?,
  val payload: Any?,
  val onItemClick: Function1<Any?, Any?>,
) : Function0<Unit> {

  constructor(
    scope: BoxScope,
    item: DirectoryListViewItem,
    onItemClick: (DirectoryListViewItem) -> Unit,
  ) : this(1, scope, item, onItemClick as Function1<Any?, Any?>)

  constructor(
    scope: LazyItemScope,
    onItemClick: (DirectoryListViewItem) -> Unit,
    item: DirectoryListViewItem,
  ) : this(0, scope, item, onItemClick as Function1<Any?, Any?>)

  constructor(
    onOperation: (RecycleBinOperationType) -> Unit,
    operationType: RecycleBinOperationType,
    onDone: () -> Unit,
  ) : this(2, operationType, onDone, onOperation as Function1<Any?, Any?>)

  override fun invoke() {
    when (kind) {
      0 -> {
        ServiceUtils.logTag(target as LazyItemScope)
        onItemClick(payload as DirectoryListViewItem)
      }

      1 -> {
        ServiceUtils.logTag(target as BoxScope)
        val item = payload as DirectoryListViewItem
        // only directories can be opened from here
        if (item.isDirectory) {
          onItemClick(item)
        }
      }

      else -> {
        // The operation callback runs before onDone, which is stored in payload for this kind.
        onItemClick(target as RecycleBinOperationType)
        (payload as Function0<*>).invoke()
      }
    }
  }
}
