package app.subscription

/*
 * The other role of CallbackDispatcher in the shrunk build: media3's ListenerSet.Event (s2.l_2), dispatching the
 * player's internal events to a Player.Listener (p2.i0_2) through obfuscated media3 internals (p2, r2, z2, si).
 * The app uses the real media3 library, which dispatches its own events, so nothing calls this; it stays out of the
 * build (the obfuscated types stand nowhere).
 */
object CallbackDispatcherPlayerEvents {
    /**
     * Every branch casts listener to p2.i0_2. Kinds 1 and 2 also reach the else branch here.
     */
    fun CallbackDispatcher.invoke(listener: Any?) = when(kind){
        3-> {
            val playerListener = listener as p2.i0_2
            playerListener.y(target as p2.z_2)
        }
        4-> {
            val playerListener = listener as p2.i0_2
            playerListener.v(target as p2.t0_2)
        }
        5-> {
            val playerListener = listener as p2.i0_2
            playerListener.h(target as r2.c_2)
        }
        6-> {
            val playerListener = listener as p2.i0_2
            // Kind 6 passes a field nested inside target, not target itself.
            playerListener.y((target as z2.t_2).a.T)

        }
        7-> {
            val playerListener = listener as p2.i0_2
            playerListener.f(target as p2.b0_2)

        }
        else -> {
            val playerListener = listener as p2.i0_2
            playerListener.A(target as si.p1_2)

        }

    }
}
