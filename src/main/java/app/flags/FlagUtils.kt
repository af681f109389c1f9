/*
 * Static helpers with little in common. The main one turns an HTTP flag named ChromiumBaseFeature_
 * plus a feature name, optionally followed by _PARAM_ and a parameter name, into an entry in a map
 * of per-feature override builders. That entry is either an enabled state or a named parameter
 * encoded as bytes. The rest round floats, compare and convert XML qualified names, open the
 * channel settings screen, and suppress layout on a ViewGroup behind a process-wide fallback flag.
 */
package app.flags

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.activities.channel.detail.setting.ChannelSettingActivity
import com.google.protobuf.ByteString
import features.FeatureOverride
import flagtypes.FlagTypeIndex
import intents.ChannelActionIntent
import modifiers.ModifierHelpers
import transitions.LayoutSuppression
import java.nio.charset.StandardCharsets
import java.util.HashMap
import javax.xml.namespace.QName

object FlagUtils {
    /**
     * Shared across calls. After one call below API 29 gets NoSuchMethodError it turns false, and
     * later calls below API 29 skip suppression entirely.
     */
    @JvmField
    var useNativeApi = true

    @JvmStatic
    fun applyBaseFeatureOverride(
        flagName: String,
        value: BackEvent,
        targets: HashMap<String?, ActivityRecordHandler>,
    ) {
        // Flags without the prefix produce no override, and the map is left untouched.
        val featureOverride: FeatureOverride?
        if (!flagName.startsWith("ChromiumBaseFeature_")) {
            featureOverride = null
        } else {
            // The 20 characters of the ChromiumBaseFeature_ prefix are cut off, then the first
            // _PARAM_ (7 characters) splits the feature from the parameter.
            // ChromiumBaseFeature_Foo_PARAM_bar gives feature Foo and parameter bar, while
            // ChromiumBaseFeature_Foo gives feature Foo and no parameter.
            val featureSpec = flagName.substring(20)
            featureOverride = FeatureOverride(2)
            val paramIndex = featureSpec.indexOf("_PARAM_")
            if (paramIndex < 0) {
                featureOverride.featureName = featureSpec
            } else {
                featureOverride.featureName = featureSpec.substring(0, paramIndex)
                featureOverride.paramName = featureSpec.substring(paramIndex + 7)
            }
        }
        if (featureOverride == null) {
            return
        }

        // Keeps one builder per feature name, created on first use, so several flags for the same
        // feature accumulate on the same entry.
        val target = targets[featureOverride.featureName]
            ?: AttributeSerializerParent.create().also {
                targets[featureOverride.featureName] = it
            }

        val paramName = featureOverride.paramName
        if (paramName == null) {  // Boolean feature toggle.
            val flagType = value.valueType()
            // A flag without a parameter can only toggle the feature, so any value type other than
            // 1 is rejected with IllegalArgumentException rather than ignored.
            if (flagType != 1) {
                throw java.lang.IllegalArgumentException(
                    "HTTP flag has type " +
                            ModifierHelpers.typeName(flagType) +
                            ", but only boolean flags are supported as base::Feature overrides"
                )
            }
            value.expectType(1)
            target.setEnabled(value.data as Boolean?)
            return
        }
        val flagType = value.valueType()
        // ordinalOf turns the raw type into the branch index. Each branch calls expectType with
        // its own code before casting data, then encodes the value as UTF-8 text: true becomes
        // true, a Long 42 becomes 42 in base 10, a Float 1.5 becomes 1.5, and strings pass
        // unchanged. ByteString values are stored without conversion.
        val typeIndex = FlagTypeIndex.ordinalOf(flagType)
        val rawValue = value.data
        val featureState: ByteString
        when (typeIndex) {
            0 -> {
                value.expectType(1)
                featureState = ByteString.copyFrom(
                    if (rawValue as Boolean) "true" else "false",
                    StandardCharsets.UTF_8
                )
            }

            1 -> {
                value.expectType(2)
                featureState = ByteString.copyFrom(
                    java.lang.Long.toString(rawValue as Long, 10),
                    StandardCharsets.UTF_8
                )
            }

            2 -> {
                value.expectType(3)
                featureState = ByteString.copyFrom(
                    (rawValue as Float).toString(),
                    StandardCharsets.UTF_8
                )
            }

            3 -> {
                value.expectType(4)
                featureState = ByteString.copyFrom(
                    rawValue as String,
                    StandardCharsets.UTF_8
                )
            }

            4 -> {
                value.expectType(5)
                featureState = rawValue as ByteString
            }

            else -> throw java.lang.UnsupportedOperationException(
                "Unsupported HTTP flag value type for base::Feature param `" +
                        paramName +
                        "`: " +
                        ModifierHelpers.typeName(flagType)
            )
        }
        // An unsupported type throws before this point, so in that case nothing is added to the
        // builder.
        target.addParam(paramName, featureState)
    }

    @JvmStatic
    fun roundToDecimals(original: Float, decimals: Int): Float {
        var result = original
        if (!java.lang.Float.isNaN(original)) {
            // Scales by 10 to the power decimals, rounds with Math.rint and scales back. 3.14159f
            // with 2 decimals gives rint(314.159) = 314, then 3.14. rint rounds halves to the even
            // neighbour, so 0.125f gives 12.5, then 12, then 0.12. Negative decimals round to
            // tens, hundreds and so on. NaN is returned unchanged.
            val c = Math.pow(10.0, decimals.toDouble())
            result = (Math.rint(c * original.toDouble()) / c).toFloat()
        }
        return result
    }

    /**
     * Prefixes are ignored, so names with the same local part and namespace match even when they
     * are written with different prefixes.
     */
    @JvmStatic
    fun sameName(qn1: QName, qn2: QName): Boolean =
        (qn1.localPart == qn2.localPart && qn1.namespaceURI == qn2.namespaceURI)

    /**
     * The channel item is attached only when non-null, so the settings screen may start without
     * that extra.
     */
    @JvmStatic
    fun openChannelSettings(context: Context, data: ChannelListViewItem?) {
        val intent = Intent(
            context, ChannelSettingActivity::class.java
        )
        if (data != null) {
            intent.putExtra("extra_channel_data_item_type", data)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun setLayoutSuppressed(container: ViewGroup, suppress: Boolean) {
        // API 29 and above call suppressLayout directly, with no fallback. Below that the call is
        // tried until it first fails with NoSuchMethodError. After that, useNativeApi stays false
        // and the request is ignored.
        if (Build.VERSION.SDK_INT >= 29) {
            LayoutSuppression.suppressLayout(container, suppress)
        } else if (useNativeApi) {
            try {
                LayoutSuppression.suppressLayout(container, suppress)
            } catch (noSuchMethod: NoSuchMethodError) {
                useNativeApi = false
            }
        }
    }

    /**
     * Keeps the prefix and local part but drops the namespace URI.
     */
    @JvmStatic
    fun toPrefixedName(name: QName): ChannelActionIntent =
        ChannelActionIntent(name.prefix, name.localPart)
}
