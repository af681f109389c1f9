/*
 * A stateless event value: all ShowChannelViewEvent objects are equal and share one fixed hash,
 * and toString gives "OnShowChannelView". INSTANCE is the shared copy, and the constructor passes
 * 0 to the base constructor.
 */
package app.channel.events;

import app.core.base.CommonUtils;

public final class ShowChannelViewEvent extends CommonUtils {
    public static final ShowChannelViewEvent INSTANCE = new ShowChannelViewEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowChannelViewEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 370437963;
    }

    @Override
    public final String toString() {
        return "OnShowChannelView";
    }

    public ShowChannelViewEvent() {
        super(0);
    }
}
