package app.brinevan

import app.action2.HandleOnBackPressed

/** The back key of BrineVanListActivity (BackPressedCallback 12): up one folder, or close at the top. */
object BrineVanListIntent {
    @JvmField
    val Back: HandleOnBackPressed = HandleOnBackPressed.INSTANCE
}
