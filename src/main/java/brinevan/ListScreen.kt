package brinevan

import androidx.compose.runtime.Composable
import app.action2.DirectoryListViewModel
import app.action2.listScreen

/** The folder list screen of BrineVanListActivity. */
@Composable
fun ListScreen(viewModel: DirectoryListViewModel) = listScreen(viewModel)
