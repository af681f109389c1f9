/*
 * Wraps a list of keyframes as a shape source. The constructor either copies or adopts the list,
 * createContent picks a content class from the first keyframe, and isSingleShape reports a
 * one-entry static list.
 */
package app.lottie.shape;

import animation.Keyframe;

import content.ShapeContent;
import content.ShapeListContent;
import content.ShapeModeContent;

import java.util.ArrayList;
import java.util.List;

public final class KeyframeList implements KeyframeSource {
    public final ArrayList keyframes;

    public KeyframeList(ArrayList keyframes, int mode) {
        // mode 1 keeps a private copy, any other mode wraps the given list
        if (mode == 1) {
            this.keyframes = new ArrayList<>(keyframes);
        } else {
            // Other modes share the caller's list, so later changes the caller makes to it show
            // through here.
            this.keyframes = keyframes;
        }
    }

    @Override
    public ShapeContent createContent() {
        ArrayList frames = keyframes;
        // An empty list throws IndexOutOfBoundsException here; only the first keyframe decides
        // which content kind is built.
        Keyframe firstFrame = (Keyframe) frames.get(0);

        if (firstFrame.isStatic()) {
            return new ShapeModeContent(frames, 1);
        }

        return new ShapeListContent(frames);
    }

    @Override
    public List getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isSingleShape() {
        ArrayList frames = keyframes;
        return frames.size() == 1 && ((Keyframe) frames.get(0)).isStatic();
    }
}
