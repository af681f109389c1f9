/*
 * Routes many unrelated callback interfaces through one object whose untyped target and kind
 * decide its role. The constructors choose what target holds (a map, list, set, content-provider
 * client, UUID or wrapped EditText), and each override casts target back to the type that method
 * expects. Where several roles share one interface, kind picks the branch: 18 selects the browser
 * search page in the ad callbacks, and 2 or 3 select the menu behaviour. The cue methods treat
 * target as an ArrayList sorted by field b and all build on indexOfFirstStartingAfter. Calling a
 * method whose cast does not match the constructed target throws ClassCastException.
 */
package app.ads5

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.graphics.Typeface
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.q0_2
import androidx.appcompat.app.w_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.f1_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.coordinatorlayout.widget.e_2
import androidx.core.view.e2_2
import androidx.core.view.x_2
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.cloud.sophon.android.android.activities.browser.search.BrowserSearchActivity
import com.cloud.sophon.android.android.activities.directorycompress.DirectoryCompressListActivity
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.internal.j0
import com.google.android.material.internal.k0
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import app.action.LoadCoroutine
import app.action.ReleaseCompressAdCoroutine
import app.adcache.AdLoadListener
import app.adcache.AdSlot
import app.admodel.LoadedAd
import app.adrequest.AdRequestState
import app.ads.InterstitialAdListener
import app.adstore.AdStore
import app.browser.search.ReleaseSearchAdCoroutine
import app.browser.search.WaitForSearchActivityCoroutine
import app.listeners.MenuItemClickAdapter
import app.listeners.ToolbarClickAdapter
import app.log.JsonLogger
import app.logging.LogTags

@Suppress("UNCHECKED_CAST")
class CallbackAdapter(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : f1_2,
    n.i,
    x_2,
    s3.o_2,
    j0,
    ei.a_2<String>,
    InterstitialAdListener,
    dj.n_2<Any>,
    e1.a_2,
    ld.m_2,
    o3.e1_2<f3.r_2>,
    k1.x_2<k1.k0, l1.l_2>,
    AdLoadListener,
    PAGRewardedAdInteractionListener,
    q3.a_2 {

    /**
     * The flag is not stored, and target stays null, so only methods that tolerate a null target,
     * such as close and j, work on this instance.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * Every element must be a RegistryEntry, and each entry's value is written under the same
     * RegistryKey class key.
     */
    constructor(set: Set<*>) : this(HashMap<Any, Any?>(), 0) {
        for (entry in set as Set<RegistryEntry>) {
            val map = target as HashMap<Any, Any?>
            map[RegistryKey::class.java] = entry.value
        }
    }

    /**
     * Only kind 28 gets an ArrayList, which the cue methods and clear cast to; any other kind gets
     * a HashSet, and those casts would fail on it.
     */
    constructor(kind: Int) : this(
        when (kind) {
            28 -> ArrayList<Any>()
            else -> HashSet<Any>()
        },
        kind,
    )

    /**
     * The list is wrapped read-only, so it is not an ArrayList and the cue methods and clear
     * cannot be used with kind 25.
     */
    constructor(list: ArrayList<*>) : this(Collections.unmodifiableList(list), 25)

    constructor(text: EditText) : this(w_2(text), 6)

    constructor(uuid: UUID, value: Int, data: ByteArray, uuids: Array<UUID>) : this(uuid, 29)

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the uri, which is
     * why close and j accept a null target.
     */
    constructor(context: Context, uri: Uri) : this(
        context.contentResolver.acquireUnstableContentProviderClient(uri),
        17,
    )

    /**
     * Runs A's call first and only then checks C, so a throwable stored in C during that call
     * reaches the caller instead of being lost.
     */
    override fun a() {
        val source = target as c3.h_2
        source.A.a()
        val error = source.C
        if (error != null) {
            throw error
        }
    }

    /**
     * The isActive check stops a late failure from resuming a continuation that was already
     * resumed or cancelled, which would throw IllegalStateException.
     */
    override fun b(e: l1.l_2) {
        val continuation = target as CancellableContinuation<k1.k0>
        if (continuation.isActive) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    /**
     * For kind 3, the toolbar's own handler G gets the item first; only if it declines does the
     * toolbar listener pass the item to the q0_2 callback's onMenuItemSelected with feature id 0.
     */
    override fun c(menu: n.k_2, item: MenuItem): Boolean {
        when (kind) {
            2 -> return false
            3 -> {
                val listener = (target as ActionMenuView).A
                var handled = false
                if (listener != null) {
                    val toolbar = (listener as MenuItemClickAdapter).target as Toolbar
                    val consumed = if (toolbar.G.a(item)) {
                        true
                    } else {
                        val toolbarListener = toolbar.I
                        if (toolbarListener != null) {
                            ((toolbarListener as ToolbarClickAdapter).target as q0_2).b.a.onMenuItemSelected(0, item)
                        } else {
                            false
                        }
                    }
                    if (consumed) {
                        handled = true
                    }
                }
                return handled
            }
            else -> return false
        }
    }

    override fun clear() {
        (target as ArrayList<*>).clear()
    }

    override fun close() {
        (target as ContentProviderClient?)?.release()
    }

    /**
     * Returns field a of the last cue whose b is at or before l, or si.p1_2.e if there is none or
     * that cue's d has passed; e.g. with cues (b=0, d=5) and (b=10, d unset), l=7 gives si.p1_2.e
     * and l=12 gives the second cue's a.
     */
    override fun d(l: Long): si.n0_2 {
        val index = indexOfFirstStartingAfter(l)
        if (index == 0) {
            return si.p1_2.e
        }
        val cues = target as ArrayList<t4.a_2>
        val cue = cues[index - 1]
        val end = cue.d
        return if (end != -9223372036854775807L && l >= end) {
            si.p1_2.e
        } else {
            cue.a
        }
    }

    /**
     * Inserts the cue after every existing cue with b at or below its own, which keeps the list
     * sorted and puts ties in arrival order. It returns whether the cue is in effect at l; a
     * later-starting cue that has already begun by l makes it false. For example, an existing b=5
     * with a new b=2 and l=6 gives false.
     */
    override fun e(cue: t4.a_2, l: Long): Boolean {
        val start = cue.b
        s2.b_2.c(start != -9223372036854775807L)
        var active = start <= l && (cue.d == -9223372036854775807L || l < cue.d)
        val cues = target as ArrayList<t4.a_2>
        for (i in cues.size - 1 downTo 0) {
            if (start >= cues[i].b) {
                cues.add(i + 1, cue)
                return active
            }
            if (cues[i].b <= l) {
                active = false
            }
        }
        cues.add(0, cue)
        return active
    }

    /**
     * Returns the time of the most recent change at or before l: the start of the cue in effect,
     * or the previous cue's d if that cue has already ended. With cues (0, 5) and (10, unset), l=7
     * gives 5, l=3 gives 0 and l=12 gives 10. An empty list or an l before the first cue returns
     * the sentinel.
     */
    override fun f(l: Long): Long {
        val cues = target as ArrayList<t4.a_2>
        if (!cues.isEmpty() && l >= cues[0].b) {
            for (i in 1 until cues.size) {
                val start = cues[i].b
                if (l == start) {
                    return start
                }
                if (l < start) {
                    val previous = cues[i - 1]
                    val end = previous.d
                    return if (end == -9223372036854775807L || end > l) previous.b else end
                }
            }
            val last = si.u_2.l(cues) as t4.a_2
            val end = last.d
            return if (end == -9223372036854775807L || l < end) last.b else end
        }
        return -9223372036854775807L
    }

    /**
     * Returns the next change time after l: the next cue's start, or the previous cue's d when
     * that falls after l and before the next start. With cues (0, 5) and (10, unset), l=3 gives 5,
     * l=7 gives 10, and l=12 gives Long.MIN_VALUE because nothing follows.
     */
    override fun g(l: Long): Long {
        val cues = target as ArrayList<t4.a_2>
        if (cues.isEmpty()) {
            return Long.MIN_VALUE
        }
        if (l < cues[0].b) {
            return cues[0].b
        }
        for (i in 1 until cues.size) {
            val cue = cues[i]
            if (l < cue.b) {
                val previousEnd = cues[i - 1].d
                val start = cue.b
                return if (previousEnd == -9223372036854775807L || previousEnd <= l || previousEnd >= start) {
                    start
                } else {
                    previousEnd
                }
            }
        }
        val lastEnd = (si.u_2.l(cues) as t4.a_2).d
        return if (lastEnd != -9223372036854775807L && l < lastEnd) lastEnd else Long.MIN_VALUE
    }

    override fun get(): String {
        val packageName = ((target as e3.c_2).a as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return packageName
    }

    override fun h() {
        when (kind) {
            18 -> {
                // 插屏广告加载失败
                LogTags.tagOf(this)
                // The two log lines record the page's isWaitingForAdShow and isFinishing values
                // before deciding whether to close it.
                LogTags.tagOf(this)
                val activity = target as BrowserSearchActivity
                JsonLogger.log("\u5f53\u524d\u7b49\u5f85\u72b6\u6001: isWaitingForAdShow = " + activity.isWaitingForAdShow)
                LogTags.tagOf(this)
                JsonLogger.log("\u5f53\u524dActivity\u72b6\u6001: isFinishing = " + activity.isFinishing)
                // Only a page still waiting on the ad is finished; otherwise the load failure is
                // just logged and the page stays open.
                if (activity.isWaitingForAdShow) {
                    // 用户退出时广告加载失败，直接关闭页面
                    LogTags.tagOf(this)
                    activity.finishPage()
                } else {
                    LogTags.tagOf(this)
                }
            }
            else -> {
                // 插屏广告加载失败
                LogTags.tagOf(this)
                // Any kind other than 18 is treated as the directory compress page, with the same
                // finish rule but less logging.
                val activity = target as DirectoryCompressListActivity
                if (activity.isWaitingForAdShow) {
                    LogTags.tagOf(this)
                    activity.finishPage()
                }
            }
        }
    }

    override fun i(typeface: Typeface) {
        val helper = target as com.google.android.material.internal.c_2
        // The helper's i(false) runs only when o reports true for the new typeface.
        if (helper.o(typeface)) {
            helper.i(false)
        }
    }

    override fun j(uri: Uri, projection: Array<String>, selectionArgs: Array<String>): Cursor? {
        // With no provider client the query gives null, the same result as a RemoteException, so
        // callers cannot tell the two apart.
        val client = target as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun k(view: View, insets: e2_2, padding: k0): e2_2 {
        val bar = target as BottomAppBar
        // Each of j0, k0 and l0 gates whether its inset value is stored, so disabled sides keep
        // their old value.
        if (bar.j0) {
            bar.p0 = insets.a()
        }
        var leftChanged = false
        if (bar.k0) {
            leftChanged = bar.r0 != insets.b()
            bar.r0 = insets.b()
        }
        var rightChanged = false
        if (bar.l0) {
            rightChanged = bar.q0 != insets.c()
            bar.q0 = insets.c()
        }
        // Only a change in r0 or q0 cancels the running animators a0 and W and calls J then I; a
        // change stored in p0 alone does not.
        if (leftChanged || rightChanged) {
            bar.a0?.cancel()
            bar.W?.cancel()
            bar.J()
            bar.I()
        }
        return insets
    }

    override fun l(source: f3.r_2) {
        val period = target as f3.l_2
        period.q.l(period)
    }

    @Suppress("UNCHECKED_CAST")
    override fun n(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw com.google.gson.f_2("Invalid EnumSet type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw com.google.gson.f_2("Invalid EnumSet type: " + type.toString())
        }
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Drops cues that can no longer be in effect at l. Every cue before the last one started by l
     * is removed, and that cue goes too once its d is below l. With (0, 5) and (10, unset), l=12
     * removes only the first cue, and l=7 also removes only the first cue.
     */
    override fun o(l: Long) {
        val index = indexOfFirstStartingAfter(l)
        if (index == 0) {
            return
        }
        val cues = target as ArrayList<t4.a_2>
        val end = cues[index - 1].d
        cues.subList(0, if (end == -9223372036854775807L || end >= l) index - 1 else index).clear()
    }

    override fun onAdClicked() {
        (target as mg.m_2).e?.reportAdClicked()
    }

    override fun onAdDismissed() {
        when (kind) {
            18 -> {
                // 插屏广告关闭
                LogTags.tagOf(this)
                val activity = target as BrowserSearchActivity
                // The flag is read before it is reset below, so a page that was waiting on the ad
                // closes once the ad is dismissed.
                if (activity.isWaitingForAdShow) {
                    // 广告展示完成后关闭页面
                    LogTags.tagOf(this)
                    activity.finishPage()
                }
                // 清理资源
                LogTags.tagOf(activity)
                activity.isWaitingForAdShow = false
                // Resetting the flag first keeps a later callback from finishing the page again;
                // the release work then runs in the page's lifecycleScope, so it is cancelled with
                // the page.
                activity.lifecycleScope.launch(block = ReleaseSearchAdCoroutine(activity, null))
            }

            23 -> {
                // 插屏广告关闭
                LogTags.tagOf(this)
                val activity = target as DirectoryCompressListActivity
                if (activity.isWaitingForAdShow) {
                    // 广告展示完成后关闭页面
                    LogTags.tagOf(this)
                    activity.finishPage()
                }
                // 清理资源
                LogTags.tagOf(activity)
                activity.isWaitingForAdShow = false
                activity.lifecycleScope.launch(block = ReleaseCompressAdCoroutine(activity, null))
            }

            else -> (target as mg.m_2).e?.onAdClosed()
        }
    }

    override fun onAdLoaded() {
        val request = target as AdRequestState
        ((request.store as AdStore).ads as ConcurrentHashMap<Any?, Any?>)
            .put((request.slot as AdSlot).id, request.ad as LoadedAd)
    }

    override fun onAdShowed() {
        val ad = target as mg.m_2
        val callback = ad.e
        if (callback != null) {
            // The opened callback fires before the impression is reported, and both are skipped
            // when no callback e is set.
            callback.onAdOpened()
            ad.e.reportAdImpression()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: e2_2): e2_2 {
        val layout = target as CoordinatorLayout
        // Equal insets skip the whole update, so repeated dispatches cause no relayout.
        if (layout.n != insets) {
            layout.n = insets
            val hasInsets = insets.d() > 0
            layout.o = hasInsets
            // Drawing stays on while there are insets or a background; it is turned off only when
            // both are absent.
            layout.setWillNotDraw(!hasInsets && layout.background == null)
            val impl = insets.a
            if (!impl.n()) {
                for (i in 0 until layout.childCount) {
                    val child = layout.getChildAt(i)
                    if (child.fitsSystemWindows && (child.layoutParams as e_2).a != null && impl.n()) {
                        break
                    }
                }
            }
            layout.requestLayout()
        }
        return insets
    }

    override fun onResult(result: k1.k0) {
        val continuation = target as CancellableContinuation<k1.k0>
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(result))
        }
    }

    override fun onUserEarnedReward(item: PAGRewardItem) {
        (target as mg.m_2).e?.onUserEarnedReward()
    }

    override fun onUserEarnedRewardFail(code: Int, message: String) {
        // The failure is only logged at debug level under the Pangle tag; no callback is told
        // about it.
        val error = ie.a_2.p(code, "Failed to reward user: " + message)
        Log.d(PangleMediationAdapter.TAG, error.toString())
    }

    override fun p() {
        when (kind) {
            18 -> {
                // 插屏广告加载成功，等待页面状态后展示
                LogTags.tagOf(this)
                val activity = target as BrowserSearchActivity
                // If the page is no longer waiting, nothing is shown and the loaded ad is left
                // unused here.
                if (activity.isWaitingForAdShow) {
                    activity.lifecycleScope.launch(block = WaitForSearchActivityCoroutine(activity, null))
                }
            }
            else -> {
                LogTags.tagOf(this)
                val activity = target as DirectoryCompressListActivity
                if (activity.isWaitingForAdShow) {
                    activity.lifecycleScope.launch(block = LoadCoroutine(activity, null))
                }
            }
        }
    }

    /** Index of the first cue that starts after [l], or the number of cues if there is none. */
    fun indexOfFirstStartingAfter(l: Long): Int {
        var index = 0
        while (true) {
            val cues = target as ArrayList<t4.a_2>
            if (index >= cues.size) {
                return cues.size
            }
            // A cue whose b equals l counts as started, so it is skipped; the scan is linear over
            // the sorted list.
            if (l < cues[index].b) {
                return index
            }
            index++
        }
    }

    fun reportAudioSinkError(e: Exception) {
        s2.b_2.p("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher = (target as b3.d0_2).I0
        val handler = dispatcher.b
        // With no handler on the dispatcher, the error is logged but not delivered.
        handler?.post(b3.h_2(dispatcher, e, 5))
    }

    override fun s() {
        when (kind) {
            18 -> {
                // 插屏广告展示成功
                LogTags.tagOf(this)
            }
            else -> {
                // 插屏广告展示成功
                LogTags.tagOf(this)
            }
        }
    }

    override fun u(menu: n.k_2) {
        when (kind) {
            2 -> {
                val actionBar = target as q0_2
                // If p reports true the panel is closed; otherwise it is opened only when
                // onPreparePanel agrees.
                val overflowShowing = actionBar.a.a.p()
                val callback = actionBar.b
                if (overflowShowing) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
            // Kind 3 forwards to the view's callback v and does nothing if none is set.
            3 -> (target as ActionMenuView).v?.u(menu)
            else -> {}
        }
    }

    fun onWrapperPrepared() {
        val period = target as f3.l_2
        // r counts wrappers still preparing; every call but the one that brings it to zero returns
        // early, so the track groups are built once.
        if (--period.r > 0) {
            return
        }
        var total = 0
        // The first pass only sums group counts to size the array; the second copies them in
        // wrapper order. With wrappers holding 2 and 3 groups, slots 0 to 1 come from the first
        // and 2 to 4 from the second. l() is called before each read of I.
        for (wrapper in period.t) {
            wrapper.l()
            total += wrapper.I.a
        }
        val trackGroups = arrayOfNulls<p2.p0_2>(total)
        var trackGroupsIndex = 0
        for (wrapper in period.t) {
            wrapper.l()
            val count = wrapper.I.a
            var i = 0
            while (i < count) {
                wrapper.l()
                trackGroups[trackGroupsIndex] = wrapper.I.a(i)
                i++
                trackGroupsIndex++
            }
        }
        period.s = o3.l1_2(*trackGroups)
        // s is set before period.q is notified, so the listener sees the combined groups.
        period.q.m(period)
    }
}
