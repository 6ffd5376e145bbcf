/*
 * Tests whether a point lies in an axis-aligned rectangle by writing its four corners into static
 * vectors and running a polygon point test. The shared vectors avoid allocation per call but mean
 * callers must use it from one thread at a time.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class CustomIntersector {
    private static Vector2 vector1 = new Vector2();
    private static Vector2 vector2 = new Vector2();
    private static Vector2 vector3 = new Vector2();
    private static Vector2 vector4 = new Vector2();

    /**
     * The array holds these same four vector objects, so setting them updates the polygon in
     * corner order.
     */
    private static Array<Vector2> arrayOfVector = new Array<Vector2>(new Vector2[]{vector1, vector2, vector3, vector4});

    private static Vector2 point = new Vector2();

    public static boolean isPointInRectangle(Rectangle rectangle, float x, float y) {
        vector1.set(rectangle.getX(), rectangle.getY());
        vector2.set(rectangle.getX(), rectangle.getY() + rectangle.getHeight());
        vector3.set(rectangle.getX() + rectangle.getWidth(), rectangle.getY() + rectangle.getHeight());
        vector4.set(rectangle.getX() + rectangle.getWidth(), rectangle.getY());

        point.set(x, y);

        return Intersector.isPointInPolygon(arrayOfVector, point);
    }
}
