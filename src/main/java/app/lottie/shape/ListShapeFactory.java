/*
 * Builds a ShapeGroupContent from the inherited value, which must be a List or the cast in
 * createContent throws ClassCastException.
 */
package app.lottie.shape;

import content.ShapeGroupContent;

import database.BrowserDatabase;

import java.util.List;

public final class ListShapeFactory extends BrowserDatabase {

    public ListShapeFactory(Object list, int kind) {
        super(list, kind);
    }

    @Override
    public ShapeGroupContent createContent() {
        return new ShapeGroupContent((List) value);
    }
}
