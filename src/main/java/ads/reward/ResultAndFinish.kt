/*
 * Ad event data class that carries a single Android Bundle.
 */
package ads.reward

import android.os.Bundle

data class ResultAndFinish(val bundle: Bundle) : AdEventBase()
