/*
 * Tracks touch pointers and decides which one steers. Every finger is recorded, and fingers inside
 * the left 45% or the right 45% of the screen also join a turning group. A finger that enters the
 * group becomes the active finger. Touch handlers must call addFinger, updateFinger and
 * removeFinger with matching pointer ids. getActiveFingerRegion then reports which side the active
 * finger is on, or null when there is none. All state is static and shared.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.Collections;

public class FingerInput {
    public enum Region {LEFT, RIGHT}

    private static ArrayList<Finger> allFingersTouchingScreen = new ArrayList<Finger>();

    private static ArrayList<Finger> allFingersTouchingTurningRegion = new ArrayList<Finger>();

    private static Finger activeFinger;

    /**
     * The middle 10% of the width belongs to neither region, and the bounds read MainGame.WIDTH
     * when the class loads, so it must be set before first use.
     */
    private static final Rectangle
            turnLeftRegion = new Rectangle(0, 0, MainGame.WIDTH * 0.45f, MainGame.HEIGHT),
            turnRightRegion = new Rectangle(MainGame.WIDTH * 0.55f, 0, MainGame.WIDTH * 0.45f, MainGame.HEIGHT);

    public static void addFinger(float x, float y, int pointer) {
        Finger f = new Finger(x, y, pointer);
        allFingersTouchingScreen.add(f);

        if (CustomIntersector.isPointInRectangle(turnLeftRegion, x, y) || CustomIntersector.isPointInRectangle(turnRightRegion, x, y)) {
            moveToTheAdvancedGroupAndSetItToActive(f);
        }
    }

    public static void removeFinger(int pointer) {
        Finger f = getFinger(pointer);
        if (f != null) {
            // The finger leaves the turning group first so the active finger can be reassigned
            // from the fingers still there.
            if (isThisFingerInTheAdvancedGroup(f)) removeAFingerFromTheAdvancedGroupAndResetTheActiveFingerIfNeeded(f);
            allFingersTouchingScreen.remove(f);
        }
    }

    public static void updateFinger(float x, float y, int pointer) {
        Finger f = getFinger(pointer);
        if (f != null) {
            boolean wasInTheGroup = isThisFingerInTheAdvancedGroup(f);

            f.update(x, y);

            boolean isInTheGroup = CustomIntersector.isPointInRectangle(turnLeftRegion, x, y) || CustomIntersector.isPointInRectangle(turnRightRegion, x, y);
            // Only crossing a region border changes the group, so a finger moving within a region
            // keeps its entry time and is not made active again.
            if (!wasInTheGroup && isInTheGroup) {
                moveToTheAdvancedGroupAndSetItToActive(f);
            } else if (wasInTheGroup && !isInTheGroup) {
                removeAFingerFromTheAdvancedGroupAndResetTheActiveFingerIfNeeded(f);
            }
        }
    }

    public static Region getActiveFingerRegion() {
        // The active finger is always in one of the two regions, so any position outside the left
        // region is reported as RIGHT.
        return activeFinger != null ? (CustomIntersector.isPointInRectangle(turnLeftRegion, activeFinger.getX(), activeFinger.getY()) ? Region.LEFT : Region.RIGHT) : null;
    }

    private static boolean isThisFingerInTheAdvancedGroup(Finger f) {
        boolean isThis = false;
        for (Finger ff : allFingersTouchingTurningRegion) {
            if (ff == f) {
                isThis = true;
                break;
            }
        }
        return isThis;
    }

    private static void moveToTheAdvancedGroupAndSetItToActive(Finger f) {
        allFingersTouchingTurningRegion.add(f);
        f.setTimeComingToAdvancedGroup();
        activeFinger = f;
    }

    private static void removeAFingerFromTheAdvancedGroupAndResetTheActiveFingerIfNeeded(Finger f) {
        allFingersTouchingTurningRegion.remove(f);
        if (f == activeFinger) {
            Finger tempF = null;
            try {
                // Collections.max picks the replacement by Finger's own ordering and throws on an
                // empty group, which is caught and leaves activeFinger null.
                tempF = Collections.max(allFingersTouchingTurningRegion);
            } catch (Exception e) {
                // no finger left in the turning region
            }
            activeFinger = tempF;
        }
    }

    /**
     * Returns the first recorded finger with this pointer id, or null if none is touching.
     */
    private static Finger getFinger(int pointer) {
        Finger f = null;
        for (Finger ff : allFingersTouchingScreen) {
            if (ff.getPointer() == pointer) {
                f = ff;
                break;
            }
        }
        return f;
    }
}
