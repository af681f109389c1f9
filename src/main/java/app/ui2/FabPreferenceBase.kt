/*
 * Gives preference objects tied to a FloatingActionButton a common base: subclasses map a
 * BehaviorState to a Float and back, and may override the no-op attach and reset hooks. The
 * companion object holds two helpers. One merges looked-up TagNodes under a receiver node or a new
 * root node. The other reports whether the app is opening for the first time and clears that flag
 * once it has read it.
 */
package app.ui2

import app.behavior.BehaviorState
import app.tree.TagNode
import app.download.SettingsStorage
import com.google.android.material.floatingactionbutton.FloatingActionButton

abstract class FabPreferenceBase {
    open fun onFabAttached(fab: FloatingActionButton) {}
    open fun onReset() {}
    abstract fun getBehaviorValue(state: BehaviorState): Float
    abstract fun setBehaviorValue(state: BehaviorState, value: Float)
    companion object {
        // Null receiver: null array gives null, one name gives map[name], several names give a new
        // root holding each looked-up node, and an empty array gives null. Non-null receiver: the
        // looked-up nodes are appended to it, and it is returned. Missing keys pass null to
        // addChild.
        fun TagNode?.mergeNodes(tagNodes: Array<String>?, map: Map<String, TagNode>): TagNode? {
            if (this == null) {
                if (tagNodes == null) {
                    return null
                } else {
                    if (tagNodes.size == 1) {
                        return map.get(tagNodes[0]);
                    } else {
                        if (tagNodes.size > 1) {
                            val root = TagNode()
                            val size = tagNodes.size

                            for (index in 0 until size) {
                                root.addChild(map.get(tagNodes[index]))
                            }

                            return root
                        }
                    }
                }
            } else {
                if (tagNodes != null && tagNodes.size == 1) {
                    addChild(map.get(tagNodes[0]))
                    return this
                } else if (tagNodes != null && tagNodes.size > 1) {
                    val size = tagNodes.size

                    for (index in 0 until size) {
                        addChild(map.get(tagNodes[index]))
                    }
                }
            }

            return this
        }

        // Returns true only while the stored flag is true, then writes false to both settings and
        // cache. The first call ever returns true, and later calls return false. The cache is
        // checked first; settings are read only on a cache miss, defaulting to true.
        fun isFirstOpenApp(): Boolean {
            val storage = SettingsStorage.getSettingsCache()
            val cache = storage.cache
            val cachedValue = cache.get("key_is_first_open_app")
            val isFirstOpenApp = (cachedValue ?: run {
                val value = storage.settings.getBoolean("key_is_first_open_app", true)
                cache.put("key_is_first_open_app", value)
                value
            }) as Boolean
            if (isFirstOpenApp) {
                val updatedStorage = SettingsStorage.getSettingsCache()
                updatedStorage.settings.putBoolean("key_is_first_open_app", false)
                updatedStorage.cache.put("key_is_first_open_app", false)
            }
            return isFirstOpenApp
        }
    }
}
