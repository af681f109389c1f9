/*
 * Holds the debug screen's state: four base URLs, the preset list and two Boolean switches.
 * hashCode and toString add a constant isLoading=false component that has no property behind it.
 */
package debugconfig

import com.cloud.sophon.android.android.models.views.DebugConfigItem

data class DebugConfigModel(
    val baseUrl: String,
    val baseCloudUrl: String,
    val baseWebUrl: String,
    val baseSandboxUrl: String,
    val debugConfigItems: List<DebugConfigItem>,
    val useRandomMd5Upload: Boolean,
    val enableSandboxUrl: Boolean
) {
    // The constant isLoading=false flag takes part as the leading component.
    override fun hashCode(): Int {
        // The seed is Boolean false's hash, 1237, and each field is then folded in with multiplier
        // 31 in declaration order. equals stays generated over the seven properties, so equal
        // models still hash alike.
        var result = false.hashCode()
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + baseCloudUrl.hashCode()
        result = 31 * result + baseWebUrl.hashCode()
        result = 31 * result + baseSandboxUrl.hashCode()
        result = 31 * result + debugConfigItems.hashCode()
        result = 31 * result + useRandomMd5Upload.hashCode()
        result = 31 * result + enableSandboxUrl.hashCode()
        return result
    }

    override fun toString(): String {
        // Two labels differ from the property names: useRandomMd5Upload prints as
        // isUseRandomMd5Upload and enableSandboxUrl as isEnableSandboxUrl.
        return "DebugConfigModel(isLoading=false, baseUrl=$baseUrl, baseCloudUrl=$baseCloudUrl, baseWebUrl=$baseWebUrl, baseSandboxUrl=$baseSandboxUrl, debugConfigItems=$debugConfigItems, isUseRandomMd5Upload=$useRandomMd5Upload, isEnableSandboxUrl=$enableSandboxUrl)"
    }
}
