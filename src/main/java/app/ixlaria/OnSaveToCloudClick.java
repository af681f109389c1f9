package app.ixlaria;

import app.core.base.CommonUtils;

/**
 * Marker intent that SaveShareClickLambda sends to the view model right after logging its save
 * event. It carries no data, so every instance equals every other.
 */
public final class OnSaveToCloudClick extends CommonUtils {
    public static final OnSaveToCloudClick INSTANCE = new OnSaveToCloudClick();

    public OnSaveToCloudClick() {
        super(0);
    }

    @Override
	public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnSaveToCloudClick;
    }

    @Override
	public int hashCode() {
        // One fixed value suffices because all instances are equal.
        return -1593324226;
    }

    @Override
	public String toString() {
        return "OnSaveToCloudClick";
    }
}
