/*
 * Adapts one object to several callback interfaces, choosing behaviour by the integer kind fixed
 * at construction. Each interface method forwards to a single static helper. apply and onCompleted
 * switch on kind to pick that helper, while the other methods ignore kind. The secondary
 * constructor always yields kind 4, so such an instance takes the else branch in apply and
 * onCompleted.
 */
package adapters

import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.callback.CallbackOwner
import app.callback.CallbackPayload
import app.tasks.ListenerProvider
import com.applovin.impl.a3_2
import com.applovin.impl.q2_2
import com.applovin.impl.v4_2
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import org.json.JSONObject
import q.PermissionCallback
import si.DirectoryOperationTypeEvent

class CallbackAdapter(val kind: Int) :
    ListenerProvider,
    DoubleFunction,
    TextInclusionStrategy,
    OnApplyWindowInsetsListener,
    PermissionCallback,
    FacebookSdk.GraphRequestCreator,
    FeatureManager.Callback {

    /**
     * Both arguments are ignored; only the kind value 4 is kept.
     */
    constructor(owner: CallbackOwner?, event: DirectoryOperationTypeEvent?) : this(4)

    /**
     * The cast fails for null or for any type other than v4_2. Kinds 21 to 24 each pick one
     * helper, and every other kind falls through to b_2.D; for example, kind 23 calls q2_2.w.
     */
    override  fun apply(v: Any?): Any? {
        val entry = v as v4_2
        return when (kind) {
            21   -> a3_2.h(entry)
            22   -> q2_2.y(entry)
            23   -> q2_2.w(entry)
            24   -> com.applovin.impl.sdk.ad.b_2.u(entry)
            else -> com.applovin.impl.sdk.ad.b_2.D(entry)
        }
    }

    override  fun createPostRequest(accessToken: AccessToken, input: String, jsonObject: JSONObject, callback: GraphRequest.Callback) : GraphRequest {
        return FacebookSdk.e(accessToken, input, jsonObject, callback);
    }

    override  fun invoke(value: Double) : Double {
        return Rgb.h(value);
    }

    override  fun isIncluded(rect: Rect, other: Rect) : Boolean {
        return TextInclusionStrategy.b(rect, other);
    }

    override  fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat) : WindowInsetsCompat {
        // Returns CONSUMED whatever insets arrive, so they are treated as fully used and are not
        // passed further down the view hierarchy.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Kinds 27 and 28 select their own helper; every other kind, including 4 from the secondary
     * constructor, goes to h.
     */
    override  fun onCompleted(z: Boolean) {
        when (kind) {
            27   -> FacebookSdk.g(z)
            28   -> `AppEventsManager$start$1`.l(z)
            else -> `AppEventsManager$start$1`.h(z)
        }
    }

    override  fun invoke(target: Any?) {
        // The cast fails for null or for anything that is not a CallbackPayload; each branch only
        // reads the payload's class.
        val item = target as CallbackPayload
        when (kind) {
            1  -> item.javaClass;
            2  -> item.javaClass;
            3  -> item.javaClass;
            4  -> item.javaClass;
            5  -> item.javaClass;
            6  -> item.javaClass;
            7  -> item.javaClass;
            8  -> item.javaClass;
            9  -> item.javaClass;
            10 -> item.javaClass;
            11 -> item.javaClass;
            12 -> item.javaClass;
            13 -> item.javaClass;
            14 -> item.javaClass;
            15 -> item.javaClass;
            else -> item.javaClass;
        }
    }
}
