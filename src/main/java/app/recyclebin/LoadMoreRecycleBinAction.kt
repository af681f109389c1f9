package app.recyclebin

import app.nav.base.CommonUtils

/** Asks RecycleBinViewModel for the next page of the recycle bin. */
class LoadMoreRecycleBinAction private constructor() : CommonUtils() {
    companion object {
        @JvmField
        val instance = LoadMoreRecycleBinAction()
    }

    override fun toString(): String = "LoadMoreRecycleBinAction"
}
