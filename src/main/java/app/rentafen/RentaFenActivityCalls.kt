/*
 * Gives outside code the list activity's view model through an extension.
 */
package app.rentafen

import com.cloud.sophon.android.android.activities.rentafen.RentaFenListActivity

fun RentaFenListActivity.getViewModel(): DirectoryListViewModel = viewModel
