/*
 * Static 2D helpers: tolerance comparisons of floats and points, clamping a point into a
 * rectangle, points on circles and ellipses, polygon sizes, and time ratios for easing animations.
 * The public temp1–temp4 vectors are shared scratch space. get4PointsGivenAngle writes two
 * midpoints into temp3 and temp4, then its chord helper overwrites temp1 and temp2 while reading
 * them. A caller that passes one of these temps as an argument, or keeps a value in one, will see
 * it overwritten.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.utility;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class MathUtility {
    public static final float EPSILON = 0.002f;
    public static final float SMALL_EPSILON = 0.00001f;
    public static Vector2 temp1 = new Vector2();
    public static Vector2 temp2 = new Vector2();
    public static Vector2 temp3 = new Vector2();
    public static Vector2 temp4 = new Vector2();

    /**
     * Bounds are inclusive, so a point lying exactly on an edge counts as inside.
     */
    public static boolean isPointInRectangle(Rectangle rect, float x, float y) {
        return (x >= rect.x && x <= (rect.x + rect.width)) && (y >= rect.y && y <= (rect.y + rect.height));
    }

    public static boolean isPointInRectangle(Rectangle rect, Vector2 point) {
        return isPointInRectangle(rect, point.x, point.y);
    }

    public static boolean isPointInRectangle(Rectangle rect, Vector3 point) {
        return isPointInRectangle(rect, point.x, point.y);
    }

    /**
     * Each axis is clamped on its own, so a point beyond a corner lands on that corner: with rect
     * (0,0,10,5), the point (12,-3) becomes (10,0). A point already inside is copied unchanged.
     */
    public static void convertPointOutsideToPointInside(Vector2 result, Rectangle rect, float x, float y) {
        if (!MathUtility.isPointInRectangle(rect, x,y)) {
            if (y <= rect.y) {
                y = rect.y;
            } else if (y >= rect.y + rect.height) {
                y =  rect.y + rect. height;
            }
            if (x <= rect.x) {
                x = rect.x;
            } else if (x  >= rect.x + rect.width) {
                x = rect.x + rect.width;
            }
        }
        result.set(x,y);
    }

    public static boolean areThesePointsNear(Vector2 p1, Vector2 p2) {
        boolean areNearInX = areEqual(p1.x, p2.x);
        boolean areNearInY = areEqual(p1.y, p2.y);
        return areNearInX && areNearInY;
    }

    public static boolean areThesePointsNear(Vector2 p1, Vector2 p2, float epsilon) {
        boolean areNearInX = areEqual(p1.x, p2.x, epsilon);
        boolean areNearInY = areEqual(p1.y, p2.y, epsilon);
        return areNearInX && areNearInY;
    }

    public static boolean areEqual(float f1, float f2) {
        return areEqual(f1, f2, EPSILON);
    }

    /**
     * The comparison is strict, so a difference of exactly epsilon is not equal.
     */
    public static boolean areEqual(float f1, float f2, float epsilon) {
        return Math.abs(f1 - f2) < epsilon;
    }

    /**
     * The "certainly" checks need a margin of at least EPSILON, while the "approximately" checks
     * accept a shortfall under EPSILON. For example, 1.001 against 1 is approximately larger but
     * not certainly larger.
     */
    public static boolean isCertainlyLargerThan(float f1, float f2) {
        return f1 - f2 >= EPSILON;
    }

    public static boolean isCertainlyLessThan(float f1, float f2) {
        return f1 - f2 <= -EPSILON;
    }

    public static boolean isApproximatelyLargerThan(float f1, float f2) {
        return f1 - f2 >= -EPSILON;
    }
    public static boolean isApproximatelyLessThan(float f1, float f2) {
        return f1 - f2 <= EPSILON;
    }


    /**
     * The step shrinks as the zoom gets finer. With amount 3, zoomX 0.1 gives 0.1, zoomX 0.01
     * gives 0.003, and zoomX 0.001 gives 0.00003.
     */
    public static float getTheAppropriateAmountToZoom(float zoomX, int amount) {
        if (zoomX > 0.05f){
            return (amount / 30f);
        }
        if (zoomX > 0.002f) {
            return amount / 1000f;
        }


        return amount / 100000f;
    }

    public static void getPointOnCircle(Vector2 result, float cx, float cy, float radius, float angleInRadian) {
        result.x = (float) (cx + radius *Math.cos(angleInRadian));
        result.y = (float) (cy + radius *Math.sin(angleInRadian));
    }



    /**
     * Both points sit at the given distance from the center, perpendicular to angleInRadian, one
     * at angle minus 90° and one at angle plus 90°.
     */
    private static void getPointsDistanceFromCenter(Vector2 result1, Vector2 result2, float cx, float cy, float distance, float angleInRadian) {
        getPointOnCircle(result1, cx, cy,distance, (float) (angleInRadian - Math.PI/2));
        getPointOnCircle(result2, cx, cy,distance, (float) (angleInRadian + Math.PI/2));
    }

    /**
     * The results are the ends of the chord whose midpoint is given, and the chord runs
     * perpendicular to the center-to-midpoint line. Its half-length comes from Pythagoras as
     * sqrt(r²−d²). With center (0,0), midpoint (3,0) and radius 5, this gives (3,4) and (3,-4). If
     * d exceeds radius, the root is NaN. When midpoint equals center, the direction instead comes
     * from (0,1) rotated by the angle.
     */
    private static void get2PointsOnCircleGivenTheMidpoint(Vector2 result1, Vector2 result2,Vector2 midpoint, Vector2 center, float radius, float angleInRadian) {
        float distanceFromMidPointToResult;
        float distanceBetweenCenterAndMidpoint = temp1.set(midpoint).sub(center).len();
        if (areEqual(distanceBetweenCenterAndMidpoint, 0, SMALL_EPSILON)) {
            distanceFromMidPointToResult = radius;
            temp1.set(0,1).rotate((float) Math.toDegrees(angleInRadian));
        } else {
            distanceFromMidPointToResult = (float) Math.sqrt(radius * radius - distanceBetweenCenterAndMidpoint * distanceBetweenCenterAndMidpoint);
            temp1.set(midpoint).sub(center);
        }
        temp1.nor().rotate90(1).scl(distanceFromMidPointToResult);
        result1.set(temp2.set(midpoint).add(temp1));
        temp1.scl(-1);
        result2.set(temp2.set(midpoint).add(temp1));
    }

    /**
     * Produces two parallel chords running along the angle direction, offset ±distance from the
     * center. result1 and result2 lie on the first chord and result3 and result4 on the second,
     * which gives the corners of a band cut from the circle.
     */
    public static void get4PointsGivenAngle(Vector2 result1, Vector2 result2, Vector2 result3, Vector2 result4, Vector2 center, float radius, float distance, float angleInRadian) {
        getPointsDistanceFromCenter(temp3,temp4,center.x,center.y,distance, angleInRadian);
        get2PointsOnCircleGivenTheMidpoint(result1,result2,temp3,center,radius,angleInRadian);
        get2PointsOnCircleGivenTheMidpoint(result3,result4,temp4,center,radius,angleInRadian);
    }

    /**
     * Side length of a regular polygon drawn around a circle of this radius. With radius 1 and
     * angle π/2 (a square), this is 2·tan(π/4) = 2.
     */
    public static float lengthOfASegment(float radius, float angleBetween){
        return (float) (radius*Math.tan(angleBetween/2))*2;
    }

    public static float angleBetweenSegments(int numberOfSegments) {
        return (float) (2*Math.PI/numberOfSegments);
    }


    /**
     * Intersects the ray from the origin at angle alpha with the ellipse: x = ab/sqrt(b²+a²tan²α),
     * signed by cos, and y = x·tanα. Straight up and down are handled first because tan diverges
     * there. With a=2, b=1, alpha=0, the point is (2,0).
     */
    public static void getPointOnEllipse(Vector2 point, float alpha, float a, float b) {//a/b are variables in ellipse equation x^2/a^2 + y^2/b^2 = 1
        if (areEqual((float) Math.sin(alpha),1)) {
            point.y=b;
            point.x=0;
        } else if (areEqual((float) Math.sin(alpha),-1)) {
            point.y=-b;
            point.x=0;
        } else {
            float tan = (float) Math.tan(alpha);
            int cosSign = Math.cos(alpha) > 0 ? 1 : -1;
            point.x = (float) ((a * b) / Math.sqrt((b * b + a * a * tan * tan))) * cosSign;
            point.y = point.x * tan;
        }
    }

    /**
     * The ratio (count−delay)/finishTime is clamped to [0,1]. For example, count 15, delay 5 and
     * finish 20 give 0.5. The negated test also maps NaN, from 0/0, to 1.
     */
    public static float getLinearRatio(int count, int finishTime, int delay){
        float timeRatio = ((float) ( count - delay ) / finishTime);
        if (timeRatio < 0.0f) timeRatio = 0.0f;
        else if (!(timeRatio <= 1.0f)) timeRatio = 1.0f;
        return timeRatio;
    }

    /**
     * Maps ratio 0 to 0 and ratio 1 to 1 along an exponential curve, and larger hardness bends the
     * curve more. With hardness 2 at ratio 0.5, the result is (e−1)/(e²−1) ≈ 0.269. The result is
     * not clamped, so a count past finishTime exceeds 1.
     */
    public static float getExponentialRatio(int count, int finishTime, boolean reversedTimeRatio, int hardness) {
        float timeRatio;
        if (reversedTimeRatio) timeRatio = 1-(float)count/finishTime;
        else timeRatio = (float)count/finishTime;
        return (float) ((Math.exp(timeRatio * hardness)-1)/(Math.exp(hardness)-1));
    }
}
