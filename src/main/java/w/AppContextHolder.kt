/*
 * Gives this package a class whose companion forwards each call unchanged to the same-named helper
 * of app.context.AppContextHolder. The four functions marked @JvmStatic can be called from Java as
 * static methods on this class. openTransfer and openBrineVanList lack that annotation, so Java
 * callers reach them through Companion.
 */
package w

import android.content.Context
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.android.models.intent.TransferIntentItem

/**
 * The base type of the browser tab screen's intents (BrowserTabViewModel.handleIntent); its companion reaches the
 * helpers of app.context.AppContextHolder under this package's name.
 */
abstract class AppContextHolder {
    companion object {
        /**
         * Every parameter is passed through as is, so any change to the target's signature must be
         * copied here.
         */
        @JvmStatic
        fun toFloatPacked(size: Long): Long = app.context.AppContextHolder.toFloatPacked(size)

        @JvmStatic
        fun applyRotation(rotation: Int, size: Long): Long = app.context.AppContextHolder.applyRotation(rotation, size)

        @JvmStatic
        fun isUnset(size: Long): Boolean = app.context.AppContextHolder.isUnset(size)

        @JvmStatic
        fun packInts(width: Int, height: Int): Long = app.context.AppContextHolder.packInts(width, height)

        fun openTransfer(context: Context, item: TransferIntentItem) = app.context.AppContextHolder.openTransfer(context, item)

        fun openBrineVanList(context: Context, brineVanListIntentItem: DirectoryIntentItem?) =
            app.context.AppContextHolder.openBrineVanList(context, brineVanListIntentItem)
    }
}
