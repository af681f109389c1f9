package app.directory2

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

// Ambas as variantes repassam a mesma intencao ao view model.
internal class ItemClickHandler(private val vm: DirectoryViewModel, private val variant: Int) : Function1<DirectoryListViewItem, Unit> { override fun invoke(item: DirectoryListViewItem) { when(variant){0->vm.handleIntent(DirectoryItemClick(item));else->vm.handleIntent(DirectoryItemClick(item))} } }
