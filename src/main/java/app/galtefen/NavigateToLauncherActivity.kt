/*
 * An event that opens the launcher screen with extras from a bundle.
 */
package app.galtefen

import android.os.Bundle

data class NavigateToLauncherActivity(val bundle: Bundle) : NavigationEvent()
