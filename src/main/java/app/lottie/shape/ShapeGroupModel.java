/*
 * Content model holding one keyframe list, one keyframe source and seven shape factories (two
 * typed, five list-based), all passed in once and kept as final fields. Because buildContent
 * returns null, the model adds nothing to drawing by itself.
 */
package app.lottie.shape;

import com.airbnb.lottie.k_2;
import com.airbnb.lottie.x_2;

import draw.DrawContent;

import layer.ModelLayer;

import model.ContentModel;

public final class ShapeGroupModel implements ContentModel {

    public final KeyframeList keyframeList;
    public final KeyframeSource source;
    public final TypedShapeFactory shapeFactory;
    public final ListShapeFactory rectFactory;
    public final TypedShapeFactory trimFactory;
    public final ListShapeFactory starFactory;
    public final ListShapeFactory ellipseFactory;
    public final ListShapeFactory roundedFactory;
    public final ListShapeFactory polygonFactory;
    /**
     * Starts false; this class never changes it, so any change to it comes from outside code.
     */
    public boolean loaded;

    /**
     * The no-argument form leaves every part null, so callers must null-check fields before use.
     */
    public ShapeGroupModel() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public ShapeGroupModel(KeyframeList keyframeList, KeyframeSource source, TypedShapeFactory shapeFactory,
            ListShapeFactory rectFactory, TypedShapeFactory trimFactory, ListShapeFactory starFactory,
            ListShapeFactory ellipseFactory, ListShapeFactory roundedFactory, ListShapeFactory polygonFactory) {
        loaded = false;
        this.keyframeList = keyframeList;
        this.source = source;
        this.shapeFactory = shapeFactory;
        this.rectFactory = rectFactory;
        this.trimFactory = trimFactory;
        this.starFactory = starFactory;
        this.ellipseFactory = ellipseFactory;
        this.roundedFactory = roundedFactory;
        this.polygonFactory = polygonFactory;
    }

    /** This model produces no draw content of its own. */
    @Override
    public DrawContent buildContent(x_2 drawable, k_2 composition, ModelLayer layer) {
        return null;
    }
}
