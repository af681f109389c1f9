/*
 * Emits a navigation event carrying the id, wrapped as a MainIntentItem.
 */
package app.login

import com.cloud.sophon.android.android.models.intent.MainIntentItem

suspend fun LoginViewModel.intentEmit(id: String) {
  val item = MainIntentItem(id, null)
  mutableNavigationEvents.emit(NavigateToMainActivity(item))
}
