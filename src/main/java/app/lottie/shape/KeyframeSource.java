/*
 * Shape source contract covering keyframes, content building and a single-static-shape test.
 */
package app.lottie.shape;

import content.ShapeContent;

import java.util.List;

public interface KeyframeSource {

    ShapeContent createContent();

    List getKeyframes();

    boolean isSingleShape();
}
