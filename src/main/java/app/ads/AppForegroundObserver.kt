/*
 * Reacts to lifecycle events on its owner. Each onStart sets CommonUtils.enabled to false and
 * empties the directory folder cache. onStop only logs, and the remaining callbacks do nothing.
 */
package app.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.base.CommonUtils
import app.download.DirectoryCache
import logging.LogTag

class AppForegroundObserver : DefaultLifecycleObserver{
    override fun onStart(owner: LifecycleOwner) {
        //MyApplication is running in the foreground
        CommonUtils.enabled = false
        // Clearing on every start means folder entries cached before the app went to the
        // background are not reused after it returns.
        DirectoryCache.folderCache.clear()

        LogTag.logTagFor(this)
        "MyApplication onStart -> App in foreground"
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
        //MyApplication is running in the background
        LogTag.logTagFor(this)
        "MyApplication onStop -> App in background"
    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }
}
