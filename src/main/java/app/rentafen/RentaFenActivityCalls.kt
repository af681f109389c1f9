package app.rentafen

import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import com.cloud.sophon.android.android.activities.rentafen.RentaFenListActivity
import app.directory3.DirectoryViewModel
import kotlinx.coroutines.awaitCancellation

fun RentaFenListActivity.getViewModel(): DirectoryListViewModel = viewModel

/*
 * The view model's navigation events, toasts and picked files: DirectoryOperationActivity collects
 * them from onCreate for the activity's whole life, so these collectors only hold their place in
 * the lifecycle until it stops.
 */

suspend fun DirectoryOperationActivity.collectStateFlow(viewModel: DirectoryViewModel?): Nothing = awaitCancellation()

suspend fun DirectoryOperationActivity.collectFlowState(viewModel: DirectoryViewModel?): Nothing = awaitCancellation()
