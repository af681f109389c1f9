package app.directory2

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

// Ambas as variantes repassam a mesma intencao ao view model.
internal class SelectionChangeHandler(private val vm: DirectoryViewModel, private val variant: Int) : Function2<DirectoryListViewItem, Boolean, Unit> { override fun invoke(item: DirectoryListViewItem, isSelected: Boolean) { when(variant){0->vm.handleIntent(DirectoryItemSelectedChange(item,isSelected));else->vm.handleIntent(DirectoryItemSelectedChange(item,isSelected))} } }
