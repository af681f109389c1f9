/*
 * Packs many unrelated zero-argument callbacks into one Function0. Its invoke casts the stored
 * target to the type that the current caseIndex expects and then runs that case. Cases either pass
 * a fixed intent or event object to a view model's handler, return a value computed from the
 * target, or start UI work such as a toast or a new screen. A target of the wrong type for its
 * index makes the cast throw ClassCastException, and any index other than 0 to 27 goes to the
 * CIOHeaders branch. Case 22 gives the strong cache 20% of the memory class, or 15% on low-RAM
 * devices. For 256 MB that is 0.2 × 268,435,456 = 53,687,091 bytes, and 0 bytes selects
 * NoOpStrongCache.
 */
package app.auth.viewmodel

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.t0_2
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.lifecycle.a2_2
import androidx.lifecycle.d1_2
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.PreferenceUtils
import com.bumptech.glide.load.engine.createGlideEngine
import com.bumptech.glide.load.engine.getInternalDiskCache
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.create.ChannelCreateActivity
import com.cloud.sophon.android.android.activities.channel.recommend.RecommendActivity
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.activities.mlkit.documentshare.DocumentShareActivity
import com.cloud.sophon.android.android.activities.preview.video.PreviewVideoActivity
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import com.cloud.sophon.android.android.models.intent.TransferIntentItem
import com.cloud.sophon.android.android.models.intent.TransferPageType
import io.ktor.client.engine.okhttp.c
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.content.OutgoingContent
import analytics.AnalyticsTracker
import app.browser.model.BrowserUiState
import app.browser.model.SwipeState
import app.cache.StrongCache
import app.cache.TwoLevelMemoryCache
import app.cache.empty.NoOpStrongCache
import app.cache.strong.BoundedStrongCache
import app.channel.create.ChannelEditViewModel
import app.channel.create.DetailChannel
import app.channel.events.DetailChannelEvent
import app.channel.events.HomeViewModel
import app.channel.events.ShowChannelViewEvent
import app.channel.resetnickname.ResetNicknameViewModel
import app.channel.resetnickname.SubmitNickname
import app.common.AdMobRetryEvent
import app.common.ElementDecoder
import app.common.XmlName
import app.common.XmlNameSupport
import app.compat.ServiceLookup
import app.helpers.setMapEntry
import app.image.decode.OrientationDecoder
import app.image.decode.OrientationResult
import app.image.header.ImageHeaderReader
import app.io.DiskCacheHolder
import app.io.GlideHolder
import app.lifecycle2.ServiceUtils
import app.tile.TileManager
import app.ui.compose.SourceFactory
import app.ui.compose.SourceInputStream
import app.util.AppContextHolder
import app.util.ModifierHelpers
import app.verification.ResendIntent
import app.verification.VerificationViewModel
import signup.NavigateToLoginEvent
import signup.SignUpViewModel

// Runs one of several deferred actions on target, chosen by caseIndex.
class DeferredAction(val target: Any?, val caseIndex: Int): Function0<Any?> {
    /**
     * Side-effect cases return Unit and the others return their computed value, so callers receive
     * Any? and must cast it themselves; case 0 submits the auth form by sending SubmitAction to
     * the view model.
     */
    override fun invoke(): Any? { when (caseIndex) { 0 -> { (target as AuthViewModel).onIntent(SubmitAction); return Unit }
            // Builds a debug string by appending the SwipeState's toString to a fixed prefix.
            1 -> { return "ZoomableState. graphicsLayer. transform=" + (target as SwipeState) }
            2 -> { return d1_2.d(target as a2_2) }
            3 -> { return WorkContinuationImpl.a(target as WorkContinuationImpl) }
            // Reads the stored timestamp straight from the preferences holder, with no
            // computation.
            4 -> { return (target as PreferenceUtils).lastCancelAllTimeMillis }
            5 -> { return WorkManagerImpl.a(target as WorkManagerImpl) }
            // Cases 6, 7, 10 and 24 each send one fixed singleton intent to a view model's
            // handleIntent and return Unit.
            6 -> { val __marker = SubmitNickname; (target as ResetNicknameViewModel).handleIntent(__marker); return Unit }
            7 -> { val __marker = NavigateToLoginEvent; (target as SignUpViewModel).handleIntent(__marker); return Unit }
            // Closes the PreviewVideoActivity that is the target.
            8 -> { val markerGuard = PreviewVideoActivity.pipReminderShown; (target as PreviewVideoActivity).finishActivity(); return Unit }
            9 -> { ServiceUtils.logTagFor(target as ColumnScopeInstance); return Unit }
            10 -> { val __marker = ResendIntent; (target as VerificationViewModel).handleIntent(__marker); return Unit }
            11 -> { return getInternalDiskCache((target as DiskCacheHolder).context) }
            12 -> { return createGlideEngine((target as GlideHolder).context) }
            // Invokes the stored two-argument callback with a fixed code of -1.
            13 -> { (target as Function2<Int, String, Unit>).invoke(-1, ""); return Unit }
            // Cases 14, 16 and 23 share this sequence. The toast held in lastToast is cancelled
            // before the new one is shown and stored, so repeated taps replace the message instead
            // of queueing several.
            14 -> { val markerGuard = MainActivity.stableMarker; val msg = (target as MainActivity).getString(R.string.feed_back_cancel_file_selection); AppContextHolder.lastToast?.cancel(); val toast = Toast.makeText(AppContextHolder.applicationContext, msg, Toast.LENGTH_SHORT); toast.show(); AppContextHolder.lastToast = toast; return Unit }
            // Appends a fixed suffix to the tile source key; for example, key "abc" becomes
            // "abc&imageInfo=null".
            15 -> { return (target as TileManager).source.key + "&imageInfo=null" }
            16 -> { val markerGuard = RecommendActivity.ACTIVITY_INDEX; val msg = (target as RecommendActivity).getString(R.string.feed_back_cancel_file_selection); AppContextHolder.lastToast?.cancel(); val toast = Toast.makeText(AppContextHolder.applicationContext, msg, Toast.LENGTH_SHORT); toast.show(); AppContextHolder.lastToast = toast; return Unit }
            // Because the marker is fixed, only the ShowChannelViewEvent branch can run. It flips
            // isShowChannelAll by assigning a copied state, which gives observers a new value to
            // react to.
            17 -> { val marker: Any = ShowChannelViewEvent; val vm = target as HomeViewModel; when (marker) { DetailChannelEvent -> {
} ShowChannelViewEvent -> { val s = vm.mutableUiState.value; vm.mutableUiState.value = s.copy(isShowChannelAll = !s.isShowChannelAll)
} else -> throw NoWhenBranchMatchedException() }; return Unit }
            // Starts TransferManagerActivity on the DOWNLOAD page, passed under the
            // "extra_login_intent_item" extra, and records the analytics entry only after the
            // start call.
            18 -> { val markerGuard = DocumentShareActivity.stableMarker; val startPage = TransferIntentItem(TransferPageType.DOWNLOAD); val activity = target as DocumentShareActivity; val intent = Intent(activity, TransferManagerActivity::class.java); intent.putExtra("extra_login_intent_item", startPage); activity.startActivity(intent); setMapEntry("content", "", AnalyticsTracker, "open_transfrt_button_page"); return Unit }
            // Buffers the decoder's source flow and reads the orientation through
            // ImageHeaderReader. The use block closes the stream even when reading throws, and the
            // result is wrapped in OrientationResult.
            19 -> { val source = (target as OrientationDecoder).source; val fileList = SourceFactory.buffer(source.createFlow()); val currentIndex = SourceInputStream(fileList, 1).use { stream -> ImageHeaderReader(stream).readOrientation(0) }; return OrientationResult(currentIndex) }
            // Produces an "actual != expected" message, with the left side taken from the retry
            // event's current value and the right side formatted by ModifierHelpers.describe.
            20 -> { val n = target as BrowserUiState; val uuidMessage = (n.input as AdMobRetryEvent).current().toString(); val target2 = n.options.expected; return uuidMessage + " != " + ModifierHelpers.describe(target2) }
            // Wraps the single pair in a one-element list.
            21 -> { return listOf(target as Pair<*, *>) }
            // Memory cache sized as a share of the app's memory class
            22 -> { val ctx = (target as t0_2).b as Context; var percent = 0.2; try { if (ServiceLookup.getSystemService(ctx, ActivityManager::class.java)!!.isLowRamDevice) { percent = 0.15 } } catch (e: Exception) {}; if (!(0.0 <= percent) || !(percent <= 1.0)) { throw IllegalArgumentException("percent must be in the range [0.0, 1.0].") }; val weakCache = com.android.billingclient.api.t_2('\u0000', 10); var memoryClassMb = 256; try { val manager = ServiceLookup.getSystemService(ctx, ActivityManager::class.java)!!; memoryClassMb = if ((ctx.applicationInfo.flags and 0x100000) != 0) manager.largeMemoryClass else manager.memoryClass } catch (e: Exception) {}; val maxBytes = (percent * (memoryClassMb * 1048576L)).toLong(); val strongCache: StrongCache = if (maxBytes > 0L) BoundedStrongCache(maxBytes, weakCache) else NoOpStrongCache(weakCache); return TwoLevelMemoryCache(strongCache, weakCache) }
            // Same toast sequence as cases 14 and 16, with the text resolved from
            // ChannelCreateActivity.
            23 -> { val markerGuard = ChannelCreateActivity.stableMarker; val msg = (target as ChannelCreateActivity).getString(R.string.feed_back_cancel_file_selection); AppContextHolder.lastToast?.cancel(); val toast = Toast.makeText(AppContextHolder.applicationContext, msg, Toast.LENGTH_SHORT); toast.show(); AppContextHolder.lastToast = toast; return Unit }
            24 -> { val payload = DetailChannel; (target as ChannelEditViewModel).handleIntent(payload); return Unit }
            25 -> { return XmlNameSupport.resolve(target as XmlName) }
            // Returns false only when the current descriptor is not in knownDescriptors and the
            // settings are not relaxed; either condition alone allows it.
            26 -> { val decoder = target as ElementDecoder; val descriptor = decoder.current.descriptor; if (!ElementDecoder.knownDescriptors.contains(descriptor) && !decoder.settings().isRelaxed()) return false; return true }
            27 -> { return c(target as OutgoingContent.ReadChannelContent) }
            else -> { return CIOHeaders.b(target as CIOHeaders) } } } }
