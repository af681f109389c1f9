/*
 * Turns one UI callback value into view-model intents, with the intent type fixed by the integer
 * kind given at construction. Kinds 0 to 3 send a single URL update, kinds 4 and 5 send Boolean
 * toggles, and any other kind treats the value as a DebugConfigItem preset.
 */
package debugconfig

import com.cloud.sophon.android.android.models.views.DebugConfigItem

class DebugConfigCallbacks(val kind: Int, val viewModel: DebugConfigViewModel) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Each branch casts value without checking, so a null or wrong-typed value throws
            // before handleIntent runs.
            0 -> viewModel.handleIntent(UpdateBaseUrl(value as String))
            1 -> viewModel.handleIntent(UpdateBaseCloudUrl(value as String))
            2 -> viewModel.handleIntent(UpdateBaseWebUrl(value as String))
            3 -> viewModel.handleIntent(UpdateBaseSandboxUrl(value as String))
            4 -> viewModel.handleIntent(UpdateIsEnableSandboxUrl(value as Boolean))
            5 -> viewModel.handleIntent(UpdateUseRandomMd5Upload(value as Boolean))
            else -> {
                // A preset sends only its four URLs, as four separate intents in this order, and
                // leaves the sandbox toggle and MD5 setting unchanged.
                val it = value as DebugConfigItem
                viewModel.handleIntent(UpdateBaseUrl(it.baseUrl))
                viewModel.handleIntent(UpdateBaseCloudUrl(it.baseCloudUrl))
                viewModel.handleIntent(UpdateBaseWebUrl(it.baseWebUrl))
                viewModel.handleIntent(UpdateBaseSandboxUrl(it.baseSandboxUrl))
            }
        }
    }
}
