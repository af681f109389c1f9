/*
 * Parses one shape's path from JSON into a PathData. It reads a closed flag and three point lists
 * (vertices, in-tangents and out-tangents), each read with the caller's scale. It then turns each
 * consecutive vertex pair into a cubic curve whose control points are tangents offset by their
 * vertices. When the closed flag is set, one more curve runs from the last vertex back to the
 * first.
 */
package shape.keyframe;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.MultiTypeHolder;

import model.PathData;
import curve.CubicCurveData;
import json.JsonValueReader;
import utils.MiscUtils;

public final class ShapeDataParser implements ValueParser {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  /**
   * Positions 0 to 3 map to the switch cases below: closed flag, vertices, in-tangents and
   * out-tangents.
   */
  public static final MultiTypeHolder NAMES = MultiTypeHolder.quoteAll("c", "v", "i", "o");

  @Override
  public final Object parse(JsonValueReader reader, float scale) {
    if (reader.peek() == 1) {
      // The shape data may be wrapped in an array.
      reader.beginArray();
    }
    reader.beginObject();
    boolean closed = false;
    List<PointF> pointsArray = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          pointsArray = KeyframeListReader.readPoints(reader, scale);
          break;
        case 2:
          inTangents = KeyframeListReader.readPoints(reader, scale);
          break;
        case 3:
          outTangents = KeyframeListReader.readPoints(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();
    // Peek code 2 leads to endArray, closing the wrapper entered above.
    if (reader.peek() == 2) {
      reader.endArray();
    }

    // All three lists must be present; a missing one throws.
    if (pointsArray == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    // No vertices gives an open path at the origin with no curves, whatever the closed flag said.
    if (pointsArray.isEmpty()) {
      return new PathData(new PointF(), false, Collections.emptyList());
    }
    int length = pointsArray.size();
    PointF initialPoint = pointsArray.get(0);

    ArrayList<CubicCurveData> curves = new ArrayList<>(length);
    // Both tangent lists must be at least as long as the vertex list, or get throws. For example,
    // vertices (0,0) and (10,0) with out[0]=(3,0) and in[1]=(-3,0) give control points (3,0) and
    // (7,0), ending at (10,0).
    for (int i = 1; i < length; i++) {
      PointF vertex = pointsArray.get(i);
      PointF previousVertex = pointsArray.get(i - 1);

      PointF cp2 = outTangents.get(i - 1);
      PointF shapeCp1 = MiscUtils.addPoints(previousVertex, cp2);
      PointF shapeCp2 = MiscUtils.addPoints(vertex, inTangents.get(i));

      curves.add(new CubicCurveData(shapeCp1, shapeCp2, vertex));
    }
    if (closed) {
      // Close the shape.
      PointF vertex = pointsArray.get(0);
      // The closing curve uses the last vertex's out-tangent and the first vertex's in-tangent.
      PointF previousVertex = pointsArray.get(length - 1);

      PointF cp2 = outTangents.get(length - 1);
      PointF shapeCp1 = MiscUtils.addPoints(previousVertex, cp2);
      PointF shapeCp2 = MiscUtils.addPoints(vertex, inTangents.get(0));
      curves.add(new CubicCurveData(shapeCp1, shapeCp2, vertex));
    }

    return new PathData(initialPoint, closed, curves);
  }
}
