/*
 * Turns a dialog's single untyped result into a view-model intent. The dialogEvent code fixed at
 * construction picks both the intent type and how p1 is cast. Each call builds a fresh intent and
 * passes it straight to handleIntent.
 */
package app.channel.settings

import com.cloud.sophon.android.android.models.views.ReportReasonItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem

internal class ChannelSettingDialogCallback(
    private val viewModel: ChannelSettingsViewModel,
    private val dialogEvent: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Codes 0 to 3 all need p1 to be a Boolean copied into isCheck; a null or non-Boolean p1
        // makes the cast throw before handleIntent runs.
        when (dialogEvent) {
            0 -> {
                val intent = PrivateLink()
                intent.isCheck = p1 as Boolean
                viewModel.handleIntent(intent)
            }

            1 -> {
                val intent = AllowJoinersToShareFiles()
                intent.isCheck = p1 as Boolean
                viewModel.handleIntent(intent)
            }

            2 -> {
                val intent = Subscribed()
                intent.isCheck = p1 as Boolean
                viewModel.handleIntent(intent)
            }

            3 -> {
                val intent = PublicToAnyone()
                intent.isCheck = p1 as Boolean
                viewModel.handleIntent(intent)
            }

            4 -> {
                viewModel.handleIntent(OnReportReasonItemClick(p1 as ReportReasonItem))
            }

            5 -> {
                viewModel.handleIntent(UpdateIsSharePrivate(p1 as Boolean))
            }

            else -> {
                viewModel.handleIntent(OnShareOperationTypeClick(p1 as ShareOperationItem))
            }
        }
    }
}
