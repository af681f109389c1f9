/*
 * Data-free UI intent used as a singleton through INSTANCE: equals accepts any AddChannelImage,
 * hashCode returns one fixed constant, and toString gives the short label AddChannelImg.
 */
package app.channel.create;

import mvi.UiIntent;

public final class AddChannelImage implements UiIntent {
    public static final AddChannelImage INSTANCE = new AddChannelImage();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddChannelImage)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -862242923;
    }

    public String toString() {
        return "AddChannelImg";
    }
}
