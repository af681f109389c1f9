package app.galtefen

import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity
import app.directory3.DirectoryViewModel
import kotlinx.coroutines.awaitCancellation

/*
 * The view model's navigation events, toasts and picked files: DirectoryOperationActivity collects
 * them from onCreate for the activity's whole life, so these collectors only hold their place in
 * the lifecycle until it stops.
 */

suspend fun DirectoryOperationActivity.collectPrimaryList(viewModel: DirectoryViewModel?): Nothing = awaitCancellation()

suspend fun DirectoryOperationActivity.collectSecondaryList(viewModel: DirectoryViewModel?): Nothing = awaitCancellation()
