/*
 * Reads n0_2.b's value once when this class loads; STATE stays 0.
 */
package app.datetime;

import app.schedule.n0_2;

public abstract class ZoneRulesHolder {
    public static final int STATE;

    static {
        STATE = 0;
        jm.a_2 value = (jm.a_2) n0_2.b.getValue();
    }
}
