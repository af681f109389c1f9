/*
 * Routes many unrelated callback interfaces through one class, choosing behaviour by the integer
 * `type` fixed at construction and casting the mutable `target` to whatever that role expects. The
 * secondary constructors set up each pairing: a ContentInfo gets type 5, a ViewGroup's overlay
 * type 14, a Context-built KeyValueSettings type 1, and the Int constructor supplies null, a new
 * p0_2 or a new ByteReader. Every method casts target without checking, so a method called on an
 * instance built for another role fails with a cast exception. The class also decodes MP4-embedded
 * WebVTT samples into cues and keeps a file cache in the app cache directory.
 */
package app.ads3

import android.content.ClipData
import android.content.Context
import android.view.ContentInfo
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.i0_2
import androidx.appcompat.app.j0
import androidx.appcompat.app.p0_2
import androidx.appcompat.widget.q_2
import androidx.core.view.e2_2
import androidx.core.view.g_2
import androidx.core.view.x_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.d1_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.e_2
import app.ads2.AdCache
import app.ads2.AdConfig2
import app.ads2.AdLoadTask
import app.ads2.AdLoadedListener
import app.ads2.LoadedAd
import app.ads4.RewardedAdHolder
import app.ads4.ValueMapper
import app.channel.detail.JoinDetailInitCoroutine
import app.channel.detail.JoinDetailLoadAllCoroutine
import app.cue.CueBuilder
import app.cue.SubtitleCue
import app.device.DeviceCategory
import app.device.DeviceInfo
import app.device.EnumOrdinals
import app.directory3.MainViewModel
import app.interstitial.InterstitialListener
import app.json.InstanceAllocator
import app.json.InstanceFactory
import app.log.Logger
import app.main.VersionCompleteLambda
import app.main.VersionFailedLambda
import app.media.LegacySubtitle
import app.media.ParseOptions
import app.media.SubtitleDecoder
import app.media.TimedCues
import app.mediation.MediationAdHolder
import app.omid.DeviceCategorySwitch
import app.omid.OmidJson
import app.omid.OmidLog
import app.options.OptionList
import app.prefs.KeyValueSettings
import app.ixlaria.ReloadCoroutine
import app.ixlaria.ShowAdCoroutine
import app.tasks.Assertions
import app.tasks.ByteReader
import app.tasks.ResultConsumer
import app.utils.MenuCallback
import app.utils.SendCodeIntent
import app.utils.SubtitleAdapter
import app.views.ViewCommand
import app.webvtt.CueInfoBuilder
import app.webvtt.CueParser
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.cloud.sophon.android.android.activities.channel.detail.JoinDetailChannelActivity
import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.internal.Intrinsics

class AdCallbacks private constructor(
    val type: Int,
    var target: Any?,
) : MenuCallback, q_2, g_2, ViewCommand, SubtitleDecoder, x_2, com.google.android.material.internal.g_2, InstanceFactory, ValueMapper, BiddingTokenCallback, InterstitialListener, PAGInterstitialAdInteractionListener, OnUserEarnedRewardListener, AdLoadedListener {

    /**
     * Swaps the argument order so callers can pass target first and still reach the private
     * constructor.
     */
    constructor(target: Any?, type: Int) : this(type, target)

    /**
     * Opens the "AppPreferences" file in private mode 0 and stores the resulting KeyValueSettings
     * under type 1.
     */
    constructor(context: Context) : this(1, KeyValueSettings(context.getSharedPreferences("AppPreferences", 0), false))

    /**
     * Kind 15 stores no target and kind 28 a fresh p0_2. Every other kind gets a new ByteReader,
     * which decode then reuses on each call.
     */
    constructor(kind: Int) : this(kind, when (kind) {
        15 -> null
        28 -> p0_2()
        else -> ByteReader()
    })

    /**
     * Stores a p0_2 under type 19, so two type values (19 and 28) can hold the same target class.
     */
    constructor(tileImageCacheSpec: p0_2) : this(19, tileImageCacheSpec)

    constructor(info: ContentInfo) : this(5, info)

    /**
     * Keeps the group's overlay rather than the group itself.
     */
    constructor(group: ViewGroup) : this(14, group.overlay)

    /**
     * Walks the top-level boxes in data[offset, offset+length). Each box starts with a 4-byte size
     * and a 4-byte type. Child boxes are read only from vttc boxes, and any other box is skipped
     * by its size minus the 8 header bytes. Each vttc box adds exactly one cue, so a sample with
     * three vttc boxes and one other box yields three cues.
     */
    override fun decode(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: ResultConsumer) {
        val reader = target as ByteReader
        // The limit is set to offset+length before the position, so bytesLeft counts only this
        // sample rather than the rest of the array.
        reader.reset(offset + length, data)
        reader.setPosition(offset)
        val list = ArrayList<SubtitleCue>()
        while (reader.bytesLeft() > 0) {
            // Fewer than 8 remaining bytes cannot hold a size plus a type, so checkArgument
            // rejects a trailing fragment.
            Assertions.checkArgument(reader.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            val readInt = reader.readInt()
            // 'vttc' cue box
            if (reader.readInt() == 1987343459) {
                var sequence: CharSequence? = null
                var builder: CueBuilder? = null
                // The box size includes its own 8-byte header. For example, a 40-byte vttc box
                // leaves 32 bytes of child boxes.
                var remaining = readInt - 8
                while (remaining > 0) {
                    Assertions.checkArgument(remaining >= 8, "Incomplete vtt cue box header found.")
                    val innerSize = reader.readInt()
                    val innerType = reader.readInt()
                    remaining -= 8
                    // A child's size also includes its header, so a 20-byte child carries 12 bytes
                    // of UTF-8 text. That text is decoded straight from the backing array at the
                    // current position, then skipped.
                    val textSize = innerSize - 8
                    val string = String(reader.data, reader.position, textSize, StandardCharsets.UTF_8)
                    reader.skipBytes(textSize)
                    remaining -= textSize
                    // 'sttg' settings box, 'payl' payload box
                    if (innerType == 1937011815) {
                        val builder2 = CueInfoBuilder()
                        CueParser.parseCueSettings(string, builder2)
                        builder = builder2.build()
                    } else if (innerType == 1885436268) {
                        sequence = CueParser.parseCueText(null, string.trim { it <= ' ' }, Collections.emptyList())
                    }
                }
                // A vttc box without a payload box still produces a cue, with empty text.
                if (sequence == null) sequence = ""
                if (builder != null) {
                    builder.text = sequence
                    list.add(builder.build())
                } else {
                    val builder2 = CueInfoBuilder()
                    builder2.text = sequence
                    list.add(builder2.build().build())
                }
            } else {
                reader.skipBytes(readInt - 8)
            }
        }
        // start time and duration left unset
        output.accept(TimedCues(list, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * Reports track type 2 for this decoder.
     */
    override fun getTrackType(): Int = 2

    /**
     * Resolves a submenu to its root, then searches the delegate's L array for the panel whose h
     * is that root. If L is null or no panel matches, nothing happens. For a submenu, q is called
     * with the root and s is then passed true regardless of closeAll.
     */
    override fun onCloseMenu(menuToClose: SendCodeIntent, closeAll: Boolean) {
        var menu = menuToClose
        val root = menu.findRoot()
        val nested = root !== menu
        if (nested) menu = root
        val delegate = target as j0
        val panels = delegate.L
        val count = panels?.size ?: 0
        var panel: i0_2? = null
        for (i in 0 until count) {
            val candidate = panels!![i]
            if (candidate != null && candidate.h === menu) {
                panel = candidate
                break
            }
        }
        if (panel != null) {
            if (nested) {
                delegate.q(panel.a, panel, root)
                delegate.s(panel, true)
            } else {
                delegate.s(panel, closeAll)
            }
        }
    }

    /**
     * For type 6, the click is declined with false when DrawerLayout.k rejects the view or g
     * returns 2. Every other type targets the page after the clicked ViewPager2's current item
     * (item 3 leads to 4). It returns true even when r stops the move.
     */
    override fun handleNextClick(view: View): Boolean {
        when (type) {
            6 -> {
                val drawer = target as DrawerLayout
                if (!DrawerLayout.k(view) || drawer.g(view) == 2) return false
                drawer.b(view, true)
                return true
            }
            else -> {
                val currentItem = (view as ViewPager2).currentItem + 1
                // The next index comes from the clicked view but is applied to the ViewPager2 held
                // in the target's e field.
                val holder = target as androidx.coordinatorlayout.widget.i
                val pager = holder.e as ViewPager2
                if (pager.r) pager.c(currentItem)
                return true
            }
        }
    }

    /**
     * The four ContentInfo accessors read the wrapped platform object directly and assume type 5.
     */
    override fun getClip(): ClipData = (target as ContentInfo).clip

    override fun getFlags(): Int = (target as ContentInfo).flags

    override fun getSource(): Int = (target as ContentInfo).source

    override fun b(): ContentInfo = target as ContentInfo

    /**
     * This role has no state to clear.
     */
    override fun reset() {
    }

    /**
     * Looks up the string's index in values, shifts it up by range.offset for select, then shifts
     * the result back down. With offset 1, "b" at index 2 is passed as 3, and a returned 4 yields
     * values[3]. A null selection gives null, and a string missing from values reaches select as
     * offset - 1.
     */
    override fun convertValue(owner: Any?, newValue: Any?): Any? {
        val str = newValue as String
        val holder = target as OptionList
        val selector = holder.range.selector
        val values = holder.values
        val indexOf = values.indexOf(str)
        val range = holder.range
        val index = selector.select(owner, indexOf + range.offset) as Int?
        return if (index != null) values[index - range.offset] as String else null
    }

    /**
     * The safe call drops clicks reported before an ad callback is attached.
     */
    override fun onAdClicked() {
        val callback = (target as MediationAdHolder).adCallback
        callback?.reportAdClicked()
    }

    /**
     * Types 21 and the default branch mirror each other for two activities. If closeAfterAd is
     * set, the page finishes. Then the flag is cleared and a coroutine is launched in
     * d1_2.c(activity). Type 24 only forwards the close to the mediation callback.
     */
    override fun onAdDismissed() {
        when (type) {
            21 -> {
                Logger.tagOf(this)
                Intrinsics.checkNotNullParameter("插屏广告关闭", "message")
                val latch = JoinDetailChannelActivity.stability
                val activity = target as JoinDetailChannelActivity
                if (activity.closeAfterAd) {
                    Logger.tagOf(this)
                    Intrinsics.checkNotNullParameter("广告展示完成，关闭页面", "message")
                    activity.finishIfNotFinishing()
                }
                Logger.tagOf(activity)
                Intrinsics.checkNotNullParameter("清理广告资源", "message")
                // Cleared whether or not the page finished, so the next ad starts with
                // closeAfterAd false.
                activity.closeAfterAd = false
                // This coroutine is launched even when the activity was just told to finish.
                d1_2.c(activity).launch(block = JoinDetailLoadAllCoroutine(activity, null))
            }
            24 -> {
                val callback = (target as MediationAdHolder).adCallback
                callback?.onAdClosed()
            }
            else -> {
                Logger.tagOf(this)
                Intrinsics.checkNotNullParameter("插屏广告关闭", "message")
                val latch = IxlaRiaListActivity.stability
                val activity = target as IxlaRiaListActivity
                if (activity.closeAfterAd) {
                    Logger.tagOf(this)
                    Intrinsics.checkNotNullParameter("广告展示完成，关闭页面", "message")
                    activity.finishToMain()
                }
                Logger.tagOf(activity)
                Intrinsics.checkNotNullParameter("清理广告资源", "message")
                activity.closeAfterAd = false
                d1_2.c(activity).launch(block = ReloadCoroutine(activity, null))
            }
        }
    }

    /**
     * Stores the loaded ad in the shared cache map under the config's key. A second load for the
     * same key replaces the earlier entry. ConcurrentHashMap does not accept a null key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onAdLoaded() {
        val holder = target as AdLoadTask
        ((holder.cache as AdCache).ads as ConcurrentHashMap<Any, Any>).put((holder.config as AdConfig2).key, holder.ad as LoadedAd)
    }

    /**
     * The opened event is reported before the impression. The second call re-reads adCallback with
     * !!, relying on it staying set between the two calls.
     */
    override fun onAdShowed() {
        val holder = target as MediationAdHolder
        val callback = holder.adCallback
        if (callback != null) {
            callback.onAdOpened()
            holder.adCallback!!.reportAdImpression()
        }
    }

    /**
     * Stores the insets in A only when the toolbar fits system windows, and null otherwise. Layout
     * is requested only when that stored value changes, so identical insets arriving again cause
     * no extra layout pass.
     */
    override fun onApplyWindowInsets(view: View, insets: e2_2): e2_2 {
        val toolbar = target as CollapsingToolbarLayout
        val inset = if (toolbar.fitsSystemWindows) insets else null
        if (!Objects.equals(toolbar.A, inset)) {
            toolbar.A = inset
            toolbar.requestLayout()
        }
        return insets.a.c()
    }

    override fun onBiddingTokenCollected(token: String) {
        (target as SignalCallbacks).onSuccess(token)
    }

    override fun onUserEarnedReward(item: RewardItem) {
        (target as RewardedAdHolder).rewardedCallback.onUserEarnedReward()
    }

    /**
     * Builds a zero-sized view JSON and sets noOutputDevice from the device category. UI mode type
     * 4 (television) maps to TELEVISION, and anything else, including a null UiModeManager, maps
     * to 2. The flag is true only when DeviceCategorySwitch.map holds 1 for that category's
     * ordinal. A JSONException is logged, and the JSON is returned without the key.
     */
    fun buildOutputDeviceJson(view: View): JSONObject {
        var noOutputDevice = false
        val json = OmidJson.createViewJson(0, 0, 0, 0)
        val uiModeManager = DeviceInfo.uiModeManager
        val category = if (uiModeManager != null && uiModeManager.currentModeType.let { it != 1 && it == 4 }) {
            DeviceCategory.TELEVISION
        } else {
            2
        }
        if (DeviceCategorySwitch.map[EnumOrdinals.ordinalOf(category)] == 1) noOutputDevice = true
        try {
            json.put("noOutputDevice", noOutputDevice)
        } catch (exception: JSONException) {
            OmidLog.error("Error with setting output device status", exception)
        }
        return json
    }

    /**
     * Forwards only the root menu, with id 108, and only when delegate.F is set, a callback exists
     * and Q is false. It returns true in every case.
     */
    override fun onMenuOpened(menu: SendCodeIntent): Boolean {
        if (menu === menu.findRoot()) {
            val delegate = target as j0
            if (delegate.F) {
                val callback = delegate.l.callback
                if (callback != null && !delegate.Q) callback.onMenuOpened(108, menu)
            }
        }
        return true
    }

    /**
     * Passing select=false leaves the tabs untouched.
     */
    fun selectTab(index: Int, select: Boolean) {
        val tabs = target as p0_2
        if (select) {
            tabs.b(index)
        }
    }

    /**
     * A failed load acts only when closeAfterAd is set. The page then finishes at once, through
     * finishIfNotFinishing for type 21 and finishToMain otherwise. The flag is not cleared here.
     */
    override fun onAdLoadFailed() {
        when (type) {
            21 -> {
                Logger.tagOf(this)
                Intrinsics.checkNotNullParameter("插屏广告加载失败", "message")
                val activity = target as JoinDetailChannelActivity
                if (activity.closeAfterAd) {
                    Logger.tagOf(this)
                    Intrinsics.checkNotNullParameter("用户退出模式下广告加载失败，直接关闭页面", "message")
                    activity.finishIfNotFinishing()
                }
            }
            else -> {
                Logger.tagOf(this)
                Intrinsics.checkNotNullParameter("插屏广告加载失败", "message")
                val activity = target as IxlaRiaListActivity
                if (activity.closeAfterAd) {
                    Logger.tagOf(this)
                    Intrinsics.checkNotNullParameter("用户退出模式下广告加载失败，直接关闭页面", "message")
                    activity.finishToMain()
                }
            }
        }
    }

    /**
     * The show coroutine is launched only while closeAfterAd is set, so a load with no pending
     * exit is not shown from here.
     */
    override fun onAdLoadSuccess() {
        when (type) {
            21 -> {
                Logger.tagOf(this)
                Intrinsics.checkNotNullParameter("插屏广告加载成功", "message")
                val activity = target as JoinDetailChannelActivity
                if (activity.closeAfterAd) {
                    d1_2.c(activity).launch(block = JoinDetailInitCoroutine(activity, null))
                }
            }
            else -> {
                Logger.tagOf(this)
                Intrinsics.checkNotNullParameter("插屏广告加载成功", "message")
                val activity = target as IxlaRiaListActivity
                if (activity.closeAfterAd) {
                    d1_2.c(activity).launch(block = ShowAdCoroutine(activity, null))
                }
            }
        }
    }

    override fun onAdShown() {
        when (type) {
            21 -> {
                Logger.tagOf(this)
                Intrinsics.checkNotNullParameter("插屏广告展示成功", "message")
                val latch = JoinDetailChannelActivity.stability
            }
            else -> {
                Logger.tagOf(this)
                Intrinsics.checkNotNullParameter("插屏广告展示成功", "message")
                val latch = IxlaRiaListActivity.stability
            }
        }
    }

    /**
     * Both MainViewModel callbacks switch to Dispatchers.Main in the view model's d1_2.e scope
     * before updating it.
     */
    fun installApk(apkFilePath: String) {
        val viewModel = target as MainViewModel
        d1_2.e(viewModel).launch(Dispatchers.Main, block = VersionCompleteLambda(viewModel, apkFilePath, null))
    }

    fun handleError(throwable: Exception) {
        val viewModel = target as MainViewModel
        d1_2.e(viewModel).launch(Dispatchers.Main, block = VersionFailedLambda(viewModel, throwable, null))
    }

    /**
     * Any allocation failure is rethrown as a RuntimeException that names the type and keeps the
     * original as its cause.
     */
    override fun createInstance(): Any? {
        val type = target as Class<*>
        return try {
            InstanceAllocator.instance.allocate(type)
        } catch (e: Exception) {
            throw RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
        }
    }

    /**
     * Hands the sample to SubtitleAdapter together with this decoder, so decoding goes back
     * through decode.
     */
    override fun decodeSample(offset: Int, length: Int, data: ByteArray): LegacySubtitle {
        return SubtitleAdapter.toLegacySubtitle(this, data, length)
    }

    /**
     * Only type 5 gets the descriptive ContentInfo string.
     */
    override fun toString(): String {
        return if (type == 5) "ContentInfoCompat{$target}" else super.toString()
    }

    /**
     * A plain file sitting at the directory's name is deleted first so mkdirs can succeed. Lookups
     * and writes call this every time, so a directory removed while running is recreated.
     */
    fun getNetworkCacheDir(): File {
        val file = File((target as e_2).a.cacheDir, "lottie_network_cache")
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Checks the final, non-temporary names in the order JSON, ZIP, GZIP and returns the first
     * that exists, or null if none does. Files still carrying a temp name never match.
     */
    fun findCachedFile(name: String): File? {
        val json = File(getNetworkCacheDir(), Companion.buildCacheFileName(name, BottomReportSubmitUpdate.JSON, false))
        return when {
            json.exists() -> json
            File(getNetworkCacheDir(), Companion.buildCacheFileName(name, BottomReportSubmitUpdate.ZIP, false)).also { file ->
                if (file.exists()) return file
            }.exists() -> File(getNetworkCacheDir(), Companion.buildCacheFileName(name, BottomReportSubmitUpdate.ZIP, false))
            else -> {
                val gzip = File(getNetworkCacheDir(), Companion.buildCacheFileName(name, BottomReportSubmitUpdate.GZIP, false))
                if (gzip.exists()) return gzip
                null
            }
        }
    }

    @Throws(IOException::class)
    fun writeCacheFile(name: String, stream: InputStream, fileType: BottomReportSubmitUpdate): File {
        val targetFile = File(getNetworkCacheDir(), Companion.buildCacheFileName(name, fileType, true))
        try {
            val out = FileOutputStream(targetFile)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) break
                    out.write(buffer, 0, read)
                }
                out.flush()
            } finally {
                out.close()
            }
        } finally {
            stream.close()
        }
        return targetFile
    }

    companion object {
        @JvmStatic
        fun buildCacheFileName(name: String, fileType: BottomReportSubmitUpdate, temporary: Boolean): String {
            // A temporary name places ".temp" directly before the type's own extension.
            val fileExtension = if (temporary) ".temp" + fileType.extension else fileType.extension
            // Removes every run of non-word characters, so "a/b c.json" becomes "abcjson".
            var sanitizedName = name.replace(Regex("\\W+"), "")
            // Together with the 13-character prefix, this caps the whole name at 255 characters.
            // For example, a 5-character extension lets up to 237 characters through unchanged,
            // giving 13 + 237 + 5.
            val maxLength = 242 - fileExtension.length
            if (sanitizedName.length > maxLength) {
                // An overlong name becomes its 32-character MD5 hex digest. The name is truncated
                // to maxLength only if MD5 is unavailable.
                sanitizedName = try {
                    val bytes = MessageDigest.getInstance("MD5").digest(sanitizedName.toByteArray(Charset.defaultCharset()))
                    val hashBuilder = StringBuilder()
                    for (b in bytes) {
                        hashBuilder.append("%02x".format(b))
                    }
                    hashBuilder.toString()
                } catch (e: NoSuchAlgorithmException) {
                    sanitizedName.substring(0, maxLength)
                }
            }
            return "lottie_cache_$sanitizedName$fileExtension"
        }
    }
}
