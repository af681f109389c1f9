/*
 * Bundles many small unrelated helpers into one class: each constructor stores a numeric op plus
 * two untyped slots, and every method casts those slots to the types its own variant stored. A
 * method called on a holder built for another variant fails with a ClassCastException. The
 * variants include a size-bounded image cache that passes oversized items to the object in first,
 * a run-once countdown, a backend registry read lazily from service metadata, an extractor
 * constructor loader, gradient stops, backup-aware file writing, ad and task callbacks, an APK
 * download with throttled progress, and bitmap option adjustment. Some variants fill second lazily
 * on first use, so later calls depend on that cached value.
 */
package app.core

import adapters.PoolAdapter
import ads.AppContextHolder
import ads.AppOpenAdManager
import app.ads4.InterstitialAdLoadManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.viewModelScope
import animation.KeyframeData
import bitmaps.BitmapConfigs
import collect.MapUtils
import com.airbnb.lottie.h0_2
import com.android.billingclient.api.t_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.cloud.sophon.android.android.models.views.VersionInfoViewItem
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import common.LinkedLruCache
import common.TrackSampleQueue
import connection.ConnectionTaskManager
import datasource.ContextDataReader
import datasource.DataReader
import datasource.DataReaderFactory
import datasource.HttpReaderFactory
import di.ContextModule
import download.DownloadResultListener
import extractor.ConstructorLoader
import extractor.ContainerExtractor
import extractor.DiscardingOutput
import extractor.SampleOutput
import hardware.DeviceBlocklist
import hardware.FixedHardwareService
import hardware.HardwareBitmapCheck
import hardware.LimitedHardwareService
import hardware.TransformationConfigs
import image.ExtraLookup
import image.Extras
import image.ImageData
import image.ImageLogger
import inject.ObjectProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import json.JsonEscapes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import mediautil.AtomicWriteStream
import mediautil.MediaLog
import memory.CacheEntry
import app.cache.CacheKey
import app.cache.CacheValue
import memory.StrongCache
import memory.ValueProvider
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import on.ByteOptions
import on.ByteSequence
import on.WriteBuffer
import pools.FixedPool
import ranges.RangeBound
import request.LoadOptions
import request.LoadRequest
import request.RequestKeys
import services.ContextService
import services.ServiceConfig
import sizing.TargetSize
import tasks.ActionSink
import viewmodel.MainViewModel

/**
 * Holder whose behaviour is chosen by [op]; each constructor sets up [first] and [second] for one variant.
 */
@Suppress("UNCHECKED_CAST")
open class MultiTypeHolder : MaxAdListener, Callback, OnCompleteListener<Any?>, StrongCache, DataReaderFactory,
    ObjectProvider {
    /**
     * Chosen at construction and never reassigned; the ad callbacks branch on 1 and onComplete
     * branches on 7, while other methods ignore it and rely only on the slot types.
     */
    @JvmField
    val op: Int

    /**
     * Public and mutable, so its runtime type is whatever the last writer stored; each method
     * assumes the type its variant's constructor put here.
     */
    @JvmField
    var first: Any? = null

    /**
     * Besides the constructor values, this slot doubles as a lazy cache in getBackendFactory and
     * unmodifiableMap, which fill it only while it is null.
     */
    @JvmField
    var second: Any? = null

    /**
     * Stores both slots as given with no checks, so the caller must pick values that match
     * whatever methods will later be used with this op.
     */
    constructor(op: Int, first: Any?, second: Any?) {
        this.op = op
        this.first = first
        this.second = second
    }

    /**
     * The flag is ignored, and both slots start out null.
     */
    constructor(op: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        this.op = op
    }

    /**
     * Leaves first null, so only methods that read second alone suit this form.
     */
    constructor(second: Any?, op: Int) {
        this.op = op
        this.second = second
    }

    /**
     * Branches on op: 9, 15 and 21 get dedicated setups, and any other value gets an empty HashMap
     * with second left null.
     */
    constructor(op: Int) {
        this.op = op
        when (op) {
            9 -> {
                first = KeyframeData()
                second = null
            }
            15 -> {
                // The adapter wraps the same four-slot pool that first holds, so both slots share
                // one pool.
                val pool = FixedPool(4)
                first = pool
                second = PoolAdapter(pool)
            }
            // Leaves second at its default null so unmodifiableMap takes its snapshot lazily.
            21 -> {
                first = HashMap<Any?, Any?>()
            }
            else -> {
                first = HashMap<Any?, Any?>()
                second = null
            }
        }
    }

    /**
     * The counter starts at 1, so the first countDownAndRun call reaches zero and runs the
     * runnable.
     */
    constructor(runnable: Runnable) {
        op = 27
        first = AtomicInteger(1)
        second = runnable
    }

    constructor(logger: ImageLogger) {
        op = 22
        first = logger
        // The service is picked once here from the SDK level: below 26 or on a blocklisted device
        // gives FixedHardwareService(false, 0), 26 and 27 give LimitedHardwareService, and 28 or
        // higher gives FixedHardwareService(true, 0).
        val sdk = Build.VERSION.SDK_INT
        second = if (sdk < 26 || DeviceBlocklist.isBlocked) {
            FixedHardwareService(false, 0)
        } else if (sdk == 26 || sdk == 27) {
            LimitedHardwareService()
        } else {
            FixedHardwareService(true, 0)
        }
    }

    /**
     * Same shape as op(9), except that the given value is kept in second, which is what getValue
     * returns.
     */
    constructor(value: h0_2) {
        op = 9
        first = KeyframeData()
        second = value
    }

    /**
     * The backup sits next to the file with ".bak" appended, so "data.bin" pairs with
     * "data.bin.bak".
     */
    constructor(f: File) {
        op = 16
        first = f
        second = File(f.path + ".bak")
    }

    /**
     * maxSize must be positive; zero or a negative value throws IllegalArgumentException before
     * second is assigned.
     */
    constructor(maxSize: Long, weakCache: t_2) {
        op = 10
        first = weakCache
        // Access-ordered map so the least recently used entries are trimmed first.
        val cache = LinkedLruCache()
        cache.owner = this
        cache.maxSize = maxSize
        cache.map = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
        if (maxSize <= 0L) {
            throw IllegalArgumentException("maxSize <= 0")
        }
        second = cache
    }

    constructor(context: Context, op: Int) {
        this.op = op
        when (op) {
            // Op 25 keeps the context as given and leaves second null, which getBackendFactory
            // treats as "registry not yet read"; every other op keeps the application context with
            // a fresh HttpReaderFactory.
            25 -> {
                second = null
                first = context
            }
            else -> {
                val factory = HttpReaderFactory()
                first = context.applicationContext
                second = factory
            }
        }
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        op = 29
        first = cryptoInfo
        second = kotlinx.coroutines.future.a_2.e()
    }

    /**
     * The array length follows colors; a shorter positions list throws IndexOutOfBoundsException,
     * extra positions are ignored, and elements that are not Int and Float fail their casts.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        op = 28
        val size = colors.size
        first = IntArray(size)
        second = FloatArray(size)
        for (i in 0 until size) {
            (first as IntArray)[i] = colors[i] as Int
            (second as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Two stops spread evenly: start at 0.0 and end at 1.0.
     */
    constructor(startColor: Int, endColor: Int) {
        op = 28
        first = intArrayOf(startColor, endColor)
        second = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three stops with the center color at exactly 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        op = 28
        first = intArrayOf(startColor, centerColor, endColor)
        second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * The AtomicBoolean starts false and is both the lock and the "class is absent" marker used by
     * getExtractor.
     */
    constructor(loader: ConstructorLoader) {
        op = 23
        first = loader
        second = AtomicBoolean(false)
    }

    constructor(start: RangeBound, end: RangeBound) {
        op = 11
        // Equal values are accepted, so a range may be empty; only start above end is rejected.
        if (!(start.value <= end.value)) {
            throw IllegalArgumentException()
        }
        first = start
        second = end
    }

    /**
     * The task argument is not read; the holder only unregisters its own completion source from
     * the owner's pending set, under the owner's lock so the removal does not race other users of
     * that set.
     */
    private fun removeCompletionSource(task: Task<Any?>) {
        val sink = first as ActionSink
        val source = second as TaskCompletionSource<*>
        synchronized(sink.lock) {
            sink.pendingSources.remove(source)
        }
    }

    /**
     * Items up to maxSize are stored here; larger ones are dropped from this cache and handed to
     * first's l method instead.
     */
    override fun set(key: CacheKey, image: ImageData, extras: Map<*, *>, size: Long) {
        val cache = second as LinkedLruCache
        val maxSize = cache.maxSize
        val entries = cache.map as LinkedHashMap<Any?, Any?>
        // Example: with maxSize 100, a total of 70 that includes a 30-size entry under key, and a
        // new size of 40, the total becomes 110 after the put and 80 after subtracting the
        // replaced entry, so the trim evicts nothing.
        if (size <= maxSize) {
            val entry = CacheEntry(image, extras, size)
            val previous = entries.put(key, entry)
            val currentSize = cache.currentSize()
            cache.size = cache.sizeOf(key, entry) + currentSize
            if (previous != null) {
                // Subtracts the replaced entry's size, and entryRemoved is told about both the old
                // and new values, since put already swapped them in the map.
                cache.size = cache.currentSize() - cache.sizeOf(key, previous)
                cache.entryRemoved(key, previous, entry)
            }
            // Trimming comes last, so the new entry is counted before anything is evicted; the
            // access order makes older entries go first.
            cache.trimToSize(cache.maxSize)
        } else {
            // An item too large for this cache also evicts any older value under the same key, so
            // get cannot return an outdated image.
            val previous = entries.remove(key)
            if (previous != null) {
                cache.size = cache.currentSize() - cache.sizeOf(key, previous)
                cache.entryRemoved(key, previous, null)
            }
            (first as t_2).l(key, image, extras, size)
        }
    }

    /**
     * With the counter starting at 1, only the first call runs the runnable; later calls push it
     * below zero and never match 0 again.
     */
    fun countDownAndRun() {
        if ((first as AtomicInteger).decrementAndGet() == 0) {
            (second as Runnable).run()
        }
    }

    /**
     * Each call builds a new HTTP reader and wraps it with the stored application context.
     */
    override fun createReader(): DataReader {
        val base = (second as HttpReaderFactory).createReader()
        val context = first as Context
        return ContextDataReader(context, base)
    }

    /**
     * Asks for a target of -1, below any total the cache can hold, so the trim is asked to go past
     * empty.
     */
    override fun clear() {
        (second as LinkedLruCache).trimToSize(-1L)
    }

    /**
     * Reads the access-ordered map directly, so a hit also moves the key to the most recent end
     * and delays its eviction.
     */
    override fun get(key: CacheKey): CacheValue? {
        val entry = ((second as LinkedLruCache).map as LinkedHashMap<Any?, Any?>)[key] as CacheEntry?
        return if (entry != null) CacheValue(entry.image, entry.extras) else null
    }

    override fun trimToSize(size: Long) {
        (second as LinkedLruCache).trimToSize(size)
    }

    /**
     * Keeps the size total and entryRemoved in step with the map, and returns whether the key was
     * present.
     */
    override fun remove(key: CacheKey): Boolean {
        val cache = second as LinkedLruCache
        val previous = (cache.map as LinkedHashMap<Any?, Any?>).remove(key)
        if (previous != null) {
            cache.size = cache.currentSize() - cache.sizeOf(key, previous)
            cache.entryRemoved(key, previous, null)
        }
        return previous != null
    }

    /**
     * On first use it reads the backend table from the discovery service's metadata and caches it
     * in second; each later call only looks the name up and reflectively creates a new factory
     * instance.
     */
    fun getBackendFactory(name: String?): CctBackendFactory? {
        // Only a null second triggers the read, and there is no lock, so two threads arriving
        // first can each build the table, with the last write kept.
        if (second == null) {
            val context = first as Context
            var metadata: Bundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }
            val backends: Map<String, String>
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            } else {
                val found = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    // Only String values under keys starting with "backend:" count; other metadata
                    // entries are skipped.
                    if (value is String && key.startsWith("backend:")) {
                        val parts = value.split(",")
                        for (part in parts) {
                            val trimmed = part.trim()
                            if (trimmed.isNotEmpty()) {
                                // substring(8) removes the "backend:" prefix. For example, key
                                // "backend:a.B" with value "x, y," maps both "x" and "y" to "a.B",
                                // while the empty trailing piece is dropped; a name listed under
                                // two keys keeps whichever key the iteration reaches last.
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            // An empty map is cached too, so failed metadata reads are not retried.
            second = backends
        }
        // An unknown or null name returns null without any reflection.
        val className = (second as Map<Any?, Any?>)[name] as String?
        if (className == null) {
            return null
        }
        // The listed reflective failures are logged and turned into null, but a ClassCastException
        // from asSubclass is not caught and propagates.
        try {
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * Builds a new ContextService on every call from the module's context and the provider's
     * current config.
     */
    override fun get(): Any {
        val context = (first as ContextModule).context as Context
        val config = (second as ValueProvider).get()
        return ContextService(context, config as ServiceConfig)
    }

    /**
     * Reports the cache's running total as it stands after any puts, removes and trims.
     */
    override fun getSize(): Long {
        return (second as LinkedLruCache).currentSize()
    }

    /**
     * Returns null once the extractor class is known to be absent; otherwise it builds an
     * extractor from args using the loaded constructor.
     */
    fun getExtractor(vararg args: Any?): ContainerExtractor? {
        // The lookup runs under the flag's lock so that only one thread records absence; the
        // constructor is looked up again on every call while the flag stays false.
        val constructor: Constructor<*>? = synchronized(second as AtomicBoolean) {
            if (!(second as AtomicBoolean).get()) {
                try {
                    (first as ConstructorLoader).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (second as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    // Any failure other than a missing class is wrapped and thrown without setting
                    // the flag, so the next call tries again.
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        // Runs outside the lock; constructor failures and a mismatched args list surface as
        // IllegalStateException.
        try {
            return constructor.newInstance(*args) as ContainerExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one snapshot.
     */
    @Synchronized
    fun unmodifiableMap(): Map<*, *> {
        if (second == null) {
            // Copies first once and caches the copy, so later changes to first's HashMap never
            // appear in the returned map.
            second = Collections.unmodifiableMap(HashMap(first as HashMap<Any?, Any?>))
        }
        return second as Map<*, *>
    }

    /**
     * The frame data is not read, and whatever second holds is returned unchanged.
     */
    fun getValue(frameInfo: KeyframeData): Any? {
        return second as h0_2?
    }

    /**
     * Each call overwrites the single KeyframeData kept in first and passes it on to getValue, so
     * concurrent callers share the same object.
     */
    fun getValueInternal(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearProgress: Float,
        interpolatedProgress: Float,
        overallProgress: Float
    ): Any? {
        val frameInfo = first as KeyframeData
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearProgress = linearProgress
        frameInfo.interpolatedProgress = interpolatedProgress
        frameInfo.overallProgress = overallProgress
        return getValue(frameInfo)
    }

    /**
     * Derives load options from the request's bitmap extras and the size, adjusting the config and
     * the RGB_565 flag and leaving the disk cache key null.
     */
    fun createOptions(request: LoadRequest, size: TargetSize): LoadOptions {
        val context = request.context
        val configKey = RequestKeys.bitmapConfig
        var config = ExtraLookup.fromRequest(request, configKey) as Bitmap.Config?
        val allowRgb565Key = RequestKeys.allowRgb565
        val allowRgb565 = ExtraLookup.fromRequest(request, allowRgb565Key) as Boolean
        val transformationsKey = RequestKeys.transformations
        val noTransformations = (ExtraLookup.fromRequest(request, transformationsKey) as List<*>).isEmpty()
        var useRgb565 = false
        // A config counts as valid when the request has no transformations, or when the config is
        // in TransformationConfigs.valid.
        val isValidConfig = noTransformations ||
            TransformationConfigs.valid.contains(ExtraLookup.fromRequest(request, configKey) as Bitmap.Config?)
        // Simplifies to: hardware is rejected only when the config is a hardware one and either
        // the request disallows hardware or canUseHardware(size) refuses.
        val isHardwareAllowed = !(BitmapConfigs.isHardware(ExtraLookup.fromRequest(request, configKey) as Bitmap.Config?) &&
            (BitmapConfigs.isHardware(ExtraLookup.fromRequest(request, configKey) as Bitmap.Config?) &&
                !(ExtraLookup.fromRequest(request, RequestKeys.allowHardware) as Boolean) ||
                !(second as HardwareBitmapCheck).canUseHardware(size)))
        // Either rejection replaces the config with ARGB_8888, so any config this method changes
        // is always non-null.
        if (!isValidConfig || !isHardwareAllowed) {
            config = Bitmap.Config.ARGB_8888
        }
        // RGB_565 is turned on only if it is allowed, there are no transformations and the final
        // config is not ALPHA_8.
        if (allowRgb565 && (ExtraLookup.fromRequest(request, transformationsKey) as List<*>).isEmpty() &&
            config != Bitmap.Config.ALPHA_8
        ) {
            useRgb565 = true
        }
        // Request extras come after the defaults in the sum, so on a shared key the request's
        // value wins.
        val extras = (request.defaults.extras.map + request.extras.map).toMutableMap()
        // The merged map is written only where a value differs from the request's, so unchanged
        // entries keep their merged value.
        if (config != ExtraLookup.fromRequest(request, configKey) as Bitmap.Config?) {
            if (config != null) {
                extras.put(configKey, config)
            } else {
                extras.remove(configKey)
            }
        }
        if (useRgb565 != (ExtraLookup.fromRequest(request, allowRgb565Key) as Boolean)) {
            extras.put(allowRgb565Key, useRgb565)
        }
        val newExtras = Extras(MapUtils.toImmutableMap(extras))
        val diskCachePolicy = request.diskCachePolicy
        val networkCachePolicy = request.networkCachePolicy
        val scale = request.scale
        val precision = request.precision
        val fileSystem = request.fileSystem
        val memoryCachePolicy = request.memoryCachePolicy
        // The null is the disk cache key slot, which adjustOptions later copies through unchanged.
        return LoadOptions(
            context, size, scale, precision, null, fileSystem, memoryCachePolicy, diskCachePolicy,
            networkCachePolicy, newExtras
        )
    }

    /**
     * Opens a stream on the base file after keeping the last good copy as the ".bak" file.
     */
    @Throws(IOException::class)
    fun startWrite(): AtomicWriteStream {
        val baseName = first as File
        // If no backup exists yet, the current file is renamed to become it; a failed rename only
        // logs a warning.
        if (baseName.exists()) {
            val backupName = second as File
            if (!backupName.exists()) {
                if (!baseName.renameTo(backupName)) {
                    MediaLog.warn("AtomicFile", "Couldn't rename file $baseName to backup file $backupName")
                }
            } else {
                // When a backup already exists, it is kept as the good copy and the base file is
                // discarded.
                baseName.delete()
            }
        }
        // A FileNotFoundException gets exactly one retry, after creating the parent directories.
        return try {
            AtomicWriteStream(baseName)
        } catch (e: FileNotFoundException) {
            val parentFile = baseName.parentFile
            // It throws if there is no parent or if mkdirs reports false, before any retry is
            // attempted.
            if (parentFile == null || !parentFile.mkdirs()) {
                throw IOException("Couldn't create $baseName", e)
            }
            try {
                AtomicWriteStream(baseName)
            } catch (e2: FileNotFoundException) {
                throw IOException("Couldn't create $baseName", e2)
            }
        }
    }

    /**
     * Op 1 is the interstitial listener and any other op the app-open one; the click is only
     * logged.
     */
    override fun onAdClicked(ad: MaxAd) {
        when (op) {
            1 -> AppLogger.d("AppLovin插屏广告被点击")
            else -> AppLogger.d("AppLovin开屏广告被点击")
        }
    }

    /**
     * The finally blocks always reload and clear the ad, even when the callback or the manager
     * throws.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        when (op) {
            1 -> {
                val manager = first as InterstitialAdLoadManager
                try {
                    AppLogger.e("AppLovin广告展示失败: " + error.message)
                    manager.onShowFailed()
                    (second as () -> Unit).invoke()
                } finally {
                    // For the interstitial, the next load starts before the ad reference is
                    // cleared; the app-open branch below clears the reference first.
                    manager.loadNextAd()
                    manager.ad = null
                }
            }
            else -> {
                // Marks the ad as not showing and ends the splash, so the app can move past the
                // splash after a failed show.
                val manager = first as AppOpenAdManager
                try {
                    AppLogger.e("AppLovin广告展示失败: " + error.message)
                    AppLogger.d("AppLovin开屏广告加载失败")
                    manager.isShowingAd = false
                    manager.onShowFailed()
                    manager.finishSplash()
                } finally {
                    manager.ad = null
                    manager.loadNextAd()
                }
            }
        }
    }

    /**
     * The app-open branch also reports the impression through its splash reporter, if one is set.
     */
    override fun onAdDisplayed(ad: MaxAd) {
        when (op) {
            1 -> {
                AppLogger.d("AppLovin插屏广告开始展示")
                (first as InterstitialAdLoadManager).onShown()
            }
            else -> {
                AppLogger.d("AppLovin开屏广告开始展示")
                val manager = first as AppOpenAdManager
                AppLogger.d("AppLovin开屏广告展示成功")
                manager.onShown()
                val reporter = manager.splashReporter
                if (reporter != null) {
                    reporter.logger.d("广告统计 - 展示: 广告开始展示")
                }
            }
        }
    }

    /**
     * In both branches the callback in second runs after the dismissal has been handled.
     */
    override fun onAdHidden(ad: MaxAd) {
        when (op) {
            1 -> {
                val manager = first as InterstitialAdLoadManager
                AppLogger.d("AppLovin插屏广告关闭")
                try {
                    manager.onDismissed()
                    (second as () -> Unit).invoke()
                } finally {
                    manager.loadNextAd()
                    manager.ad = null
                }
            }
            else -> {
                AppLogger.d("AppLovin开屏广告关闭")
                val manager = first as AppOpenAdManager
                // Clears the ad and reloads before calling the callback; this callback is not
                // inside a finally block, so an exception from the reporter skips it.
                manager.ad = null
                manager.loadNextAd()
                AppLogger.d("AppLovin开屏广告已关闭")
                val reporter = manager.splashReporter
                reporter?.onAdClosed()
                (second as () -> Unit).invoke()
            }
        }
    }

    /**
     * Loads and load failures are ignored here.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdLoaded(ad: MaxAd) {
    }

    /**
     * Both branches do the same unregistration: op 7 goes through an ActionSink, and any other op
     * through a ConnectionTaskManager.
     */
    override fun onComplete(task: Task<Any?>) {
        when (op) {
            7 -> removeCompletionSource(task)
            else -> {
                val manager = first as ConnectionTaskManager
                val source = second as TaskCompletionSource<*>
                synchronized(manager.lock) {
                    manager.pendingSources.remove(source)
                }
            }
        }
    }

    /**
     * Network failures go straight to the listener with no retry.
     */
    override fun onFailure(call: Call, e: IOException) {
        (first as DownloadResultListener).onError(e)
    }

    /**
     * Streams the body into a new APK file under filesDir, reports throttled progress to the view
     * model and ends with exactly one of onSuccess or onError for each error checked before the
     * copy.
     */
    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        val isSuccessful = response.isSuccessful
        val listener = first as DownloadResultListener
        if (!isSuccessful) {
            listener.onError(IOException("HTTP error code: " + response.code))
            return
        }
        val body = response.body
        if (body == null) {
            listener.onError(IOException("Empty response body"))
            return
        }
        val filesDir = AppContextHolder.context.filesDir
        val versionCode = (second as VersionInfoViewItem).versionCode
        val uuid = UUID.randomUUID().toString()
        // For example, version 42 gives "update_42_" followed by the 32 hex digits of the dashless
        // UUID and ".apk"; the random part makes a name clash unlikely, but any old file with that
        // name is deleted first.
        val fileName = "update_" + versionCode + "_" + uuid.replace("-", "") + ".apk"
        val file = File(filesDir, fileName)
        if (file.exists()) {
            file.delete()
        }
        val input = body.byteStream()
        var output: FileOutputStream? = null
        try {
            output = FileOutputStream(file)
            val contentLength = body.contentLength()
            // Copies in 8 KB chunks and keeps a running byte count for the progress reports.
            val buffer = ByteArray(8192)
            var lastUpdate = System.currentTimeMillis()
            var downloaded = 0L
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
                downloaded += read.toLong()
                // A non-positive length, which means the size is unknown, skips all intermediate
                // progress reports.
                if (contentLength > 0L) {
                    // For example, 2,500,000 of 5,000,000 bytes gives 0.5.
                    val progress = downloaded.toFloat() / contentLength
                    val now = System.currentTimeMillis()
                    // Progress is published at most every 500 ms.
                    if (now - lastUpdate >= 500L) {
                        val viewModel = listener.viewModel as MainViewModel
                        val current = downloaded
                        // The downloaded count is copied into current first so the launched
                        // coroutine reports the value as of this chunk.
                        viewModel.viewModelScope.launch(Dispatchers.Main) {
                            viewModel.updateDownloadProgress(progress, current, contentLength)
                        }
                        lastUpdate = now
                    }
                }
            }
            output.flush()
            // The final report always sends 1.0 and uses contentLength for both counts, even when
            // the length was unknown.
            val viewModel = listener.viewModel as MainViewModel
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.updateDownloadProgress(1.0f, contentLength, contentLength)
            }
            // onSuccess runs right after the final update is queued on Main, possibly before that
            // update has run.
            listener.onSuccess(file.absolutePath)
        } catch (e: Exception) {
            // Any failure during the copy, including one thrown by onSuccess, is sent to onError.
            listener.onError(e)
        } finally {
            // Both streams are closed on every path; output may still be null if opening the file
            // failed.
            input.close()
            output?.close()
        }
    }

    /**
     * Searches first for the track type and returns the queue at the same index in second; when a
     * type appears more than once, the first match wins.
     */
    fun trackForType(type: Int): SampleOutput {
        var index = 0
        while (true) {
            val trackTypes = first as IntArray
            if (index >= trackTypes.size) {
                break
            }
            if (type == trackTypes[index]) {
                return (second as Array<TrackSampleQueue>)[index]
            }
            index++
        }
        // An unmatched type is logged and gets a new discarding output, so its samples are dropped
        // and no error is raised.
        MediaLog.log("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return DiscardingOutput()
    }

    /**
     * Changes the options only when a hardware config cannot be used on a worker thread; in that
     * case it switches to ARGB_8888.
     */
    fun adjustOptions(options: LoadOptions): LoadOptions {
        var extras = options.extras
        val configKey = RequestKeys.bitmapConfig
        val changed: Boolean
        // Both conditions are needed: a non-hardware config, or hardware that the worker can use,
        // leaves changed false.
        if (BitmapConfigs.isHardware(ExtraLookup.fromOptions(options, configKey) as Bitmap.Config?) &&
            !(second as HardwareBitmapCheck).canUseHardwareOnWorker()
        ) {
            val map = extras.map.toMutableMap()
            val config: Bitmap.Config? = Bitmap.Config.ARGB_8888
            if (config != null) {
                map.put(configKey, config)
            } else {
                map.remove(configKey)
            }
            extras = Extras(MapUtils.toImmutableMap(map))
            changed = true
        } else {
            changed = false
        }
        // The rebuilt options copy every field, including the disk cache key, and swap in only the
        // new extras.
        if (changed) {
            val diskCachePolicy = options.diskCachePolicy
            val networkCachePolicy = options.networkCachePolicy
            val context = options.context
            val size = options.size
            val scale = options.scale
            val precision = options.precision
            val diskCacheKey = options.diskCacheKey
            val fileSystem = options.fileSystem
            val memoryCachePolicy = options.memoryCachePolicy
            return LoadOptions(
                context, size, scale, precision, diskCacheKey, fileSystem, memoryCachePolicy, diskCachePolicy,
                networkCachePolicy, extras
            )
        }
        // Unchanged options are returned as the same instance, not a copy.
        return options
    }

    companion object {
        /**
         * Encodes each string as an escaped, delimited byte sequence and pairs the resulting
         * ByteOptions with a copy of the input array under op 5.
         */
        @JvmStatic
        fun of(vararg strings: String): MultiTypeHolder {
            try {
                val byteStrings = arrayOfNulls<ByteSequence>(strings.size)
                val buffer = WriteBuffer()
                for (index in strings.indices) {
                    val value = strings[index]
                    val replacements = JsonEscapes.replacements
                    // Byte value 34 is written both before and after the escaped text.
                    buffer.writeByte(34)
                    val length = value.length
                    var last = 0
                    for (i in 0 until length) {
                        val c = value[i]
                        val replacement: String
                        // Characters below 0x80 are replaced only if the table has an entry for
                        // them; U+2028 and U+2029 are always written as escapes, and every other
                        // character is copied as is.
                        if (c < '\u0080') {
                            replacement = replacements[c.code] ?: continue
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        if (last < i) {
                            buffer.writeUtf8Part(last, i, value)
                        }
                        buffer.writeUtf8(replacement)
                        last = i + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8Part(last, length, value)
                    }
                    buffer.writeByte(34)
                    // Reads and discards the leading delimiter byte, so each stored sequence
                    // starts at the escaped text and ends with the closing 34.
                    buffer.readByte()
                    byteStrings[index] = buffer.readByteString()
                }
                // The array is cloned, so later changes to the caller's array do not affect the
                // holder.
                return MultiTypeHolder(5, strings.clone(), ByteOptions.of(*byteStrings))
            } catch (e: IOException) {
                // Any IOException from the buffer is rethrown as an AssertionError, so callers do
                // not need to handle checked exceptions.
                throw AssertionError(e)
            }
        }
    }
}
