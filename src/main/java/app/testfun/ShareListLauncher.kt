package app.testfun

import android.content.Intent
import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity
import com.cloud.sophon.android.android.activities.testfun.DisposableScreenActivity

class ShareListLauncher(
    private val target: Any,
    private val type: Int
) : () -> Any {
    /**
     * Type 0 needs a DisposableScreenActivity target and yields Unit; any other type throws. A
     * wrong target throws ClassCastException.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> (target as DisposableScreenActivity).startActivity(
                Intent(
                    target,
                    GalteFenListActivity::class.java
                )
            )

            else -> throw IllegalArgumentException("ShareListLauncher type $type")
        }
    }
}
