/*
 * Picks the lower of two q_2 states and creates b0_2 instances.
 */
package androidx.lifecycle

class z_2 {
    internal fun min(state1: q_2, state2: q_2?): q_2 = if (state2 != null && state2 < state1) state2 else state1

    fun createUnsafe(owner: y_2): b0_2 = b0_2(owner, false)
}
