/*
 * Event whose bundle becomes the activity's result extras before it finishes.
 */
package app.h5.state

import android.os.Bundle

data class NavigateToLauncherActivity(val bundle: Bundle) : H5NavigationEvent()
