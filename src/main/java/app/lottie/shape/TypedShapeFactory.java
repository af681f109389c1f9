/*
 * Shape factory whose type code picks one of three content classes and a variant number; the
 * inherited value is cast to List and passed to whichever class is built.
 */
package app.lottie.shape;

import content.ShapeContent;
import content.ShapeFactoryContent;
import content.ShapeMergeContent;
import content.ShapeModeContent;

import database.BrowserDatabase;

import java.util.List;

public final class TypedShapeFactory extends BrowserDatabase {

    /** Selects which content class is built and with which variant. */
    public final int type;

    public TypedShapeFactory(List list, int type) {
        // The kind handed to the base class is always 4, whatever type is.
        super(list, 4);
        this.type = type;
    }

    @Override
    public ShapeContent createContent() {
        return switch (type) {
            case 0 -> new ShapeFactoryContent((List) value, 0);
            case 1 -> new ShapeModeContent((List) value, 0);
            case 2 -> new ShapeFactoryContent((List) value, 1);
            case 3 -> new ShapeModeContent((List) value, 1);
            case 4 -> new ShapeModeContent((List) value, 2);
            case 5 -> new ShapeMergeContent((List) value);
            // Any type outside 0 to 5, negatives included, falls back to ShapeFactoryContent with
            // variant 2.
            default -> new ShapeFactoryContent((List) value, 2);
        };
    }
}
