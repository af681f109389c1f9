/*
 * A no-argument function that returns the activity member chosen by kind: 0 gives the default
 * factory, 1 gives the ViewModelStore, and any other value gives the default creation extras.
 */
package app.rentafen

import com.cloud.sophon.android.android.activities.rentafen.RentaFenListActivity

class ViewModelProviderLambda(private val activity: RentaFenListActivity, private val kind: Int) : () -> Any {

	override fun invoke(): Any = when(kind) {
		0 -> activity.defaultViewModelProviderFactory
		1 -> activity.viewModelStore
		else -> activity.defaultViewModelCreationExtras
	}
}
