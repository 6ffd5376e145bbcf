/*
 * Drives a stickman whose kinematic Box2D body is posed by hand, while a separate sprite position
 * marks where the figure is drawn. Public calls such as turnLeft, turnRight, standStill, the four
 * die methods, recover and recoil change the STATE and the animation. update runs each frame after
 * the superclass update and advances the current state using the inherited count: it tilts the
 * body during falls, narrows the torso fixture once per fall, and chains timed steps such as
 * recoil back to the fallen pose, or recovery to walking or standing. draw renders the current
 * keyframe centred on spritePosition, so the drawn figure stays put while the body tilts or
 * shifts.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.bralavel.chabietdattenlagi.stickmanvsballs.Assets;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MainGame;
import com.bralavel.chabietdattenlagi.stickmanvsballs.Settings;

public class Player extends AnimatedEntity {
    /**
     * Run speed from the constructor; walking uses a sixth of it.
     */
    private final float SPEED ;
    /**
     * y of the body centre when upright; standStill puts the body back at this height.
     */
    private final float standingY = 2.5f;
    /**
     * Body x minus sprite x after the running lean. update subtracts it so the sprite stays at the
     * upright position while the tilted body moves; with the 0.4 rad lean of turnLeft it is about
     * -0.29.
     */
    float horizontalDistanceBetweenRunningAndStanding;
    /**
     * Side of the current fall, set by the die methods; update uses it to pick the sign of the
     * fall rotation and the side of its pivot.
     */
    private boolean leftDirection;
    private STATE state;
    /**
     * Where the figure is drawn. Its y stays at the starting body y; its x follows the body in
     * STAND and in the walking states, and the recover methods shift it.
     */
    private Vector2 spritePosition;
    /**
     * Current torso fixture, kept so it can be destroyed and replaced by the narrow fallen box or
     * the wide standing box.
     */
    private Fixture bodyFixture;
    /**
     * Reused for every fixture, so the density of 5 set in the constructor carries over to the
     * rebuilt torso boxes.
     */
    private FixtureDef fixtureDef = new FixtureDef();
    public STATE getState()
    {
        return state;
    }
    public enum STATE {
        STAND, RUN_LEFT, RUN_RIGHT,
        WALK_LEFT, WALK_RIGHT,
        DIE_LEFT_FORWARD, DIE_LEFT_BACKWARD,
        DIE_RIGHT_FORWARD, DIE_RIGHT_BACKWARD,
        RECOVER_FROM_LEFT_FORWARD, RECOVER_FROM_LEFT_BACKWARD,
        RECOVER_FROM_RIGHT_FORWARD, RECOVER_FROM_RIGHT_BACKWARD,
        RECOIL_RIGHT_BACKWARD, RECOIL__RIGHT_FORWARD,
        RECOIL_LEFT_BACKWARD, RECOIL_LEFT_FORWARD,
        FROM_STAND_TO_WALK_LEFT, FROM_STAND_TO_WALK_RIGHT,
        FROM_WALK_LEFT_TO_STAND, FROM_WALK_RIGHT_TO_STAND
    }
    /**
     * Stored as the body's user data so code holding only the Box2D body can reach this Player.
     */
    public static class PlayerData {
        public Player player;
        public PlayerData(Player player){
            this.player = player;
        }
    }
    public Player(World world, float runSpeed) {
        SPEED = runSpeed;
        // Define our body definition
        BodyDef bodyDef = new BodyDef();
        // A kinematic body is not moved by gravity or collisions, only by the velocity given to
        // it, so every pose here is set with setTransform.
        bodyDef.type = BodyDef.BodyType.KinematicBody;
        bodyDef.position.set(0f, standingY);

        // Create Body from definition
        body = world.createBody(bodyDef);
        body.setUserData(new PlayerData(this));
        spritePosition = new Vector2(body.getPosition());

        // Set up our body fixture definition
        fixtureDef.density = 5.0f;

        // Create fixture shape
        PolygonShape polygonShape = new PolygonShape();

        // BodyFixture
        polygonShape.setAsBox(0.7f, 1.25f,
                body.getLocalCenter().add(0f, -0.75f),
                0f);
        // Torso box is 1.4 wide and 2.5 tall, centred 0.75 below the body origin, so it spans
        // local y -2 to 0.5; the foot circle below sits at its lower edge.
        fixtureDef.shape = polygonShape;
        bodyFixture = body.createFixture(fixtureDef);

        // Dispose of shape polygonShape
        polygonShape.dispose();

        // Head
        CircleShape circleShape = new CircleShape();
        // Head circle spans local y 0.5 to 1.5, resting on the top of the torso box.
        circleShape.setRadius(0.5f);
        circleShape.setPosition(body.getLocalCenter().add(0f, 1f));
        fixtureDef.shape = circleShape;
        body.createFixture(fixtureDef);
        // Foot
        circleShape.setRadius(0.15f);
        // The same shape object is resized for the foot; createFixture copies the shape, so this
        // does not change the head fixture.
        circleShape.setPosition(body.getLocalCenter().add(0f, -2f));
        fixtureDef.shape = circleShape;
        body.createFixture(fixtureDef);
        circleShape.dispose();


        initializeSpriteAfterCreatingBody(10f,5f);
        // state is still null here, so standStill's guard passes and sets the upright transform,
        // zero velocity and the standing animation.
        standStill();
    }
    public void turnLeft() {
        // Repeated calls while already running left are ignored, so the lean is not applied twice.
        if (state != STATE.RUN_LEFT) {
            state = STATE.RUN_LEFT;
            // Leans the body 0.4 rad about a pivot 0.75 below the sprite point, which moves the
            // body centre to about (x - 0.29, 2.44). Movement starts only inside the left limit,
            // half the viewport width minus 1.5 from centre; for example, a viewport width of 20
            // gives a limit of x = -8.5.
            rotateKinematicBody(body, spritePosition.x, standingY,0.4f,
                    spritePosition.x, standingY - 0.75f);
            horizontalDistanceBetweenRunningAndStanding = body.getPosition().x - spritePosition.x;
            if (spritePosition.x< -MainGame.myWorld.worldCamera.viewportWidth/2+1.5f)
                body.setLinearVelocity(0,0);
            else {
                body.setLinearVelocity(-SPEED, 0);
            }
            setCurrentAnimation(Assets.running, false);
        }
    }
    /**
     * Mirror of turnLeft: it leans -0.4 rad and stops at the right limit, viewportWidth/2 - 1.5.
     */
    public void turnRight() {
        if (state != STATE.RUN_RIGHT) {
            state = STATE.RUN_RIGHT;
            rotateKinematicBody(body, spritePosition.x, standingY,-0.4f,
                    spritePosition.x, standingY - 0.75f);
            horizontalDistanceBetweenRunningAndStanding = body.getPosition().x - spritePosition.x;
            if (spritePosition.x> MainGame.myWorld.worldCamera.viewportWidth/2-1.5f)
                body.setLinearVelocity(0,0);
            else {
                body.setLinearVelocity(SPEED, 0);
            }
            setCurrentAnimation(Assets.running, true);
        }
    }
    /**
     * Only starts the transition animation; once count exceeds 12, update sets WALK_LEFT and a
     * leftward velocity of SPEED/6.
     */
    private void walkLeft() {
            state = STATE.FROM_STAND_TO_WALK_LEFT;
            setCurrentAnimation(Assets.fromStandingToWalking, false);
    }
    private void walkRight() {
            state = STATE.FROM_STAND_TO_WALK_RIGHT;
            setCurrentAnimation(Assets.fromStandingToWalking, true);
    }
    /**
     * Undoes any lean by putting the body upright at the sprite x and standingY, then halts it.
     */
    public void standStill(){
        if (state != STATE.STAND) {
            state = STATE.STAND;
            setCurrentAnimation(Assets.standing, true);
            body.setTransform(spritePosition.x, standingY, 0);
            body.setLinearVelocity(0, 0);
        }
    }
    /**
     * Each die method halts the body, records the fall side and clears hasDestroyedAndCreatedNew
     * so that update narrows the torso once. The tilting itself is done frame by frame in update.
     */
    public void dieLeftForward() {
        if (state != STATE.DIE_LEFT_FORWARD){
            hasDestroyedAndCreatedNew = false;
            state = STATE.DIE_LEFT_FORWARD;
            body.setLinearVelocity(0,0);
            leftDirection = true;
            setCurrentAnimation(Assets.fallingForward, true);
        }
    }
    /**
     * Uses the backward fall animation, with the opposite direction flag to the forward fall on
     * the same side.
     */
    public void dieLeftBackward() {
        if (state != STATE.DIE_LEFT_BACKWARD) {
            hasDestroyedAndCreatedNew = false;
            state = STATE.DIE_LEFT_BACKWARD;
            body.setLinearVelocity(0,0);
            leftDirection = true;
            setCurrentAnimation(Assets.fallingBackward, false);
        }
    }
    public void dieRightForward(){
        if (state != STATE.DIE_RIGHT_FORWARD) {
            hasDestroyedAndCreatedNew = false;
            state = STATE.DIE_RIGHT_FORWARD;
            body.setLinearVelocity(0,0);
            leftDirection = false;
            setCurrentAnimation(Assets.fallingForward, false);
        }
    }
    public void dieRightBackward() {
        if (state != STATE.DIE_RIGHT_BACKWARD) {
            hasDestroyedAndCreatedNew = false;
            state = STATE.DIE_RIGHT_BACKWARD;
            body.setLinearVelocity(0,0);
            leftDirection = false;
            setCurrentAnimation(Assets.fallingBackward, true);
        }
    }
    /**
     * Only the four DIE states lead to a recovery; any other state, including a recoil, takes the
     * default branch. The recover methods clear hasDestroyedAndCreatedNew, so the block below then
     * restores the wide torso of half-width 0.7 that replaced the narrow one during the fall.
     */
    public void recover(){
        switch (state) {
            case DIE_RIGHT_FORWARD:
                recoverFromRightForward();
                break;
            case DIE_LEFT_FORWARD:
                recoverFromLeftForward();
                break;
            case DIE_LEFT_BACKWARD:
                recoverFromLeftBackward();
                break;
            case DIE_RIGHT_BACKWARD:
                recoverFromRightBackward();
                break;
            default:
                break;
        }
        // Guarded by the flag so there is one rebuild per recovery: a second recover call while
        // already recovering finds the flag true and leaves the fixture alone.
        if (!hasDestroyedAndCreatedNew) {
            body.destroyFixture(bodyFixture);
            PolygonShape polygonShape = new PolygonShape();
            polygonShape.setAsBox(0.7f, 1.25f,
                    body.getLocalCenter().add(0f, -0.75f),
                    0f);
            fixtureDef.shape = polygonShape;
            bodyFixture = body.createFixture(fixtureDef);
            polygonShape.dispose();
            hasDestroyedAndCreatedNew = true;
        }
    }
    /**
     * True once the torso fixture has been swapped for the current phase; cleared by the die and
     * recover methods and set after each rebuild.
     */
    private boolean hasDestroyedAndCreatedNew = false;
    /**
     * Moves the sprite 0.175 further left, toward where the backward fall left the figure, and
     * stands the body upright there at angle 0.
     */
    private void recoverFromLeftBackward() {
        if (state != STATE.RECOVER_FROM_LEFT_BACKWARD) {
            hasDestroyedAndCreatedNew = false;
            state = STATE.RECOVER_FROM_LEFT_BACKWARD;
            spritePosition.x -= 0.175f;
            body.setLinearVelocity(0,0);
            body.setTransform(spritePosition.x, spritePosition.y , 0);
            setCurrentAnimation(Assets.standUpFromFallingBackward, false);
        }
    }
    /**
     * Forward falls carry the figure further, so it stands up 2.5 to the left of where it fell.
     */
    private void recoverFromLeftForward(){
        if (state != STATE.RECOVER_FROM_LEFT_FORWARD) {
            hasDestroyedAndCreatedNew = false;
            state = STATE.RECOVER_FROM_LEFT_FORWARD;
            spritePosition.x -= 2.5f;
            body.setLinearVelocity(0,0);
            body.setTransform(spritePosition.x, spritePosition.y , 0);
            setCurrentAnimation(Assets.standUpFromFallingForward, true);
        }
    }
    /**
     * Mirror of the left forward case: the figure stands up 2.5 to the right.
     */
    private void recoverFromRightForward(){
        if (state != STATE.RECOVER_FROM_RIGHT_FORWARD) {
            hasDestroyedAndCreatedNew = false;
            state = STATE.RECOVER_FROM_RIGHT_FORWARD;
            spritePosition.x += 2.5f;
            body.setLinearVelocity(0,0);
            body.setTransform(spritePosition.x, spritePosition.y , 0);
            setCurrentAnimation(Assets.standUpFromFallingForward, false);
        }
    }
    /**
     * Mirror of the left backward case: a shift of 0.175 to the right.
     */
    private void recoverFromRightBackward(){
        if (state != STATE.RECOVER_FROM_RIGHT_BACKWARD) {
            hasDestroyedAndCreatedNew = false;
            state = STATE.RECOVER_FROM_RIGHT_BACKWARD;
            spritePosition.x += 0.175f;
            body.setLinearVelocity(0,0);
            body.setTransform(spritePosition.x, spritePosition.y , 0);
            setCurrentAnimation(Assets.standUpFromFallingBackward, true);
        }
    }
    /**
     * Has an effect only on a finished fall: it plays the hiccup sound if sound is on and switches
     * to the matching recoil state, which update turns back into the fallen state after 20 counts.
     */
    public void recoil()
    {
        if (hasFinishedFallingAndCanRecoil()) {
            if (Settings.isSoundOn())
                Assets.hiccup.play();
            switch (state) {
                case DIE_RIGHT_FORWARD:
                    recoilRightForward();
                    break;
                case DIE_LEFT_FORWARD:
                    recoilLeftForward();
                    break;
                case DIE_LEFT_BACKWARD:
                    recoilLeftBackward();
                    break;
                case DIE_RIGHT_BACKWARD:
                    recoilRightBackward();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Forward falls finish their last rotation step at count 45, and backward falls narrow their
     * torso once count passes 60. Recoil is therefore refused until count passes 45 for forward
     * falls or 68 for backward ones; any state other than a DIE state returns false.
     */
    public boolean hasFinishedFallingAndCanRecoil() {
        boolean canRecoil = true;
        switch (state) {
            case DIE_RIGHT_FORWARD:
            case DIE_LEFT_FORWARD:
                if (count<=45)
                    canRecoil = false;
                break;
            case DIE_LEFT_BACKWARD:
            case DIE_RIGHT_BACKWARD:
                if (count<=68)
                    canRecoil = false;
                break;
            default:
                canRecoil = false;
                break;
        }
        return canRecoil;
    }

    /**
     * Each recoil method only swaps state and animation; the body keeps its fallen pose.
     */
    private void recoilLeftForward() {
        if (state != STATE.RECOIL_LEFT_FORWARD) {
            state = STATE.RECOIL_LEFT_FORWARD;
            setCurrentAnimation(Assets.bodyRecoilAfterFallingForward, true);
        }
    }
    private void recoilLeftBackward() {
        if (state != STATE.RECOIL_LEFT_BACKWARD){
            state = STATE.RECOIL_LEFT_BACKWARD;
            setCurrentAnimation(Assets.bodyRecoilAfterFallingBackward, false);
        }
    }
    private void recoilRightForward() {
        if (state != STATE.RECOIL__RIGHT_FORWARD){
            state = STATE.RECOIL__RIGHT_FORWARD;
            setCurrentAnimation(Assets.bodyRecoilAfterFallingForward, false);
        }
    }
    private void recoilRightBackward() {
        if (state != STATE.RECOIL_RIGHT_BACKWARD){
            state = STATE.RECOIL_RIGHT_BACKWARD;
            setCurrentAnimation(Assets.bodyRecoilAfterFallingBackward, true);
        }
    }

    @Override
    public void update() {
        // Runs the inherited update before the state step, which reads the inherited count.
        super.update();
        switch (state) {
            case DIE_RIGHT_FORWARD:
            case DIE_LEFT_FORWARD: {
                // Forward fall: the body pivots about a point 0.75 toward the fall side and 2
                // below the sprite, reaching 0.9 of a quarter turn (about 1.41 rad) at count 29.
                // It holds until 36, then from 37 to 45 turns from 0.85 of a quarter turn to a
                // full quarter turn. For example, count 41 gives 0.925 × π/2, about 1.45 rad, so
                // the figure drops back slightly and then settles flat.
                if (count <= 29) {
                    rotateKinematicBody(body,
                            spritePosition.x + (leftDirection ? -1 : 1) * 0.75f, spritePosition.y,
                            (leftDirection ? 1 : -1) * ((float)count) / 29 * MathUtils.PI / 2*0.9f,
                            spritePosition.x + (leftDirection ? -1 : 1) * 0.75f, spritePosition.y - 2f);
                } else
                    if (count >= 37 && count <= 45) {
                        rotateKinematicBody(body, spritePosition.x + (leftDirection ? -1 : 1) * 0.75f, spritePosition.y,
                                (leftDirection ? 1 : -1) * (MathUtils.PI / 2 * 0.85f + ((float)count-37) / 8 * MathUtils.PI / 2 * 0.15f),
                                spritePosition.x + (leftDirection ? -1 : 1) * 0.75f, spritePosition.y - 2f);
                }
                // After count 15 the torso box is swapped, once per fall, for one only 0.3 wide,
                // so the body lying on its side is thin.
                if (count > 15 && !hasDestroyedAndCreatedNew) {
                    body.destroyFixture(bodyFixture);
                    PolygonShape polygonShape = new PolygonShape();
                    polygonShape.setAsBox(0.15f, 1.25f,
                            body.getLocalCenter().add(0f, -0.75f),
                            0f);
                    fixtureDef.shape = polygonShape;
                    bodyFixture = body.createFixture(fixtureDef);
                    polygonShape.dispose();
                    hasDestroyedAndCreatedNew = true;
                }
                break;
            }
            case DIE_LEFT_BACKWARD:
            case DIE_RIGHT_BACKWARD:
                // Backward fall: the pivot is on the other side and the turn is faster, count/25
                // of a quarter turn for counts 0 to 24. It ends at 24/25 × 90 = 86.4 degrees, and
                // the torso is narrowed only after count 60.
                if (count < 25) {
                    rotateKinematicBody(body, spritePosition.x + (leftDirection ? 1 : -1)*0.75f, spritePosition.y, (leftDirection ? 1 : -1) * ((float)count) / 25 * MathUtils.PI / 2,
                            spritePosition.x + (leftDirection ? 1 : -1) * 0.75f, spritePosition.y - 2f);
                }
                if (count > 60 && !hasDestroyedAndCreatedNew) {
                    body.destroyFixture(bodyFixture);
                    PolygonShape polygonShape = new PolygonShape();
                    polygonShape.setAsBox(0.15f, 1.25f,
                            body.getLocalCenter().add(0f, -0.75f),
                            0f);
                    fixtureDef.shape = polygonShape;
                    bodyFixture = body.createFixture(fixtureDef);
                    polygonShape.dispose();
                    hasDestroyedAndCreatedNew = true;
                }
                break;
            // Standing: the sprite simply follows the upright body.
            case STAND:
                spritePosition.x = body.getPosition().x;
                break;
            case RUN_RIGHT:
                // Running halts at the same edge limit checked in turnRight; the sprite stays at
                // the upright position by subtracting the lean offset.
                if (spritePosition.x> MainGame.myWorld.worldCamera.viewportWidth/2-1.5f)
                    body.setLinearVelocity(0,0);
                spritePosition.x = body.getPosition().x - horizontalDistanceBetweenRunningAndStanding;
                break;
            case RUN_LEFT:
                if (spritePosition.x< -MainGame.myWorld.worldCamera.viewportWidth/2+1.5f)
                    body.setLinearVelocity(0,0);
                spritePosition.x = body.getPosition().x - horizontalDistanceBetweenRunningAndStanding;
                break;
            // After 20 counts the recoil returns to the fallen state. count is then set to 600,
            // past every rotation window, so the body is not tilted again and
            // hasFinishedFallingAndCanRecoil is true at once. The die call clears the fixture
            // flag, so the next update rebuilds the narrow torso once more.
            case RECOIL_LEFT_BACKWARD:
                if (count>20) {
                    dieLeftBackward();
                    count = 600;
                }
                break;
            case RECOIL_LEFT_FORWARD:
                if (count>20) {
                    dieLeftForward();
                    count = 600;
                }
                break;
            case RECOIL_RIGHT_BACKWARD:
                if (count>20) {
                    dieRightBackward();
                    count = 600;
                }
                break;
            case RECOIL__RIGHT_FORWARD:
                if (count>20) {
                    dieRightForward();
                    count = 600;
                }
                break;
            case RECOVER_FROM_LEFT_BACKWARD:
            case RECOVER_FROM_RIGHT_BACKWARD:
            case RECOVER_FROM_LEFT_FORWARD:
            case RECOVER_FROM_RIGHT_FORWARD:
                // After 200 counts, a figure that stood up past an edge limit walks back inward;
                // otherwise it stands. For example, with a viewport width of 20, a right forward
                // recovery at x 7.5 moves the sprite to 10, past 8.5, so it walks left.
                if (count>200) {
                    if (spritePosition.x> MainGame.myWorld.worldCamera.viewportWidth/2-1.5f)
                        walkLeft();
                    else
                        if (spritePosition.x< -MainGame.myWorld.worldCamera.viewportWidth/2+1.5f)
                            walkRight();
                        else
                           standStill();
                }
                break;
            case FROM_STAND_TO_WALK_LEFT:
                // The stand-to-walk animation runs for 12 counts before the body moves at a sixth
                // of run speed.
                if (count>12) {
                    state = STATE.WALK_LEFT;
                    body.setLinearVelocity(-SPEED/6, 0);
                    setCurrentAnimation(Assets.walking, false);
                }
                break;
            case FROM_STAND_TO_WALK_RIGHT:
                if (count>12) {
                    state = STATE.WALK_RIGHT;
                    body.setLinearVelocity(SPEED/6, 0);
                    setCurrentAnimation(Assets.walking, true);
                }
                break;
            case FROM_WALK_LEFT_TO_STAND:
            case FROM_WALK_RIGHT_TO_STAND:
                if (count>12)
                    standStill();
                    // This break sits outside the if, so both walk-to-stand cases end here whether
                    // or not standStill ran.
                    break;
            case WALK_LEFT:
                // Walking left from beyond the right limit stops as soon as x is back at or inside
                // that limit, then plays the walk-to-stand animation.
                spritePosition.x = body.getPosition().x;
                if (spritePosition.x<=MainGame.myWorld.worldCamera.viewportWidth/2-1.5f) {
                    state = STATE.FROM_WALK_LEFT_TO_STAND;
                    body.setLinearVelocity(0,0);
                    setCurrentAnimation(Assets.fromWalkingToStanding, false);
                }
                break;
            case WALK_RIGHT:
                // Mirror of WALK_LEFT for a figure walking in from beyond the left limit.
                spritePosition.x = body.getPosition().x;
                if (spritePosition.x>=-MainGame.myWorld.worldCamera.viewportWidth/2+1.5f) {
                    state = STATE.FROM_WALK_RIGHT_TO_STAND;
                    body.setLinearVelocity(0,0);
                    setCurrentAnimation(Assets.fromWalkingToStanding, true);
                }
                break;
        }
    }

    /**
     * Places the body as if the point (x, y) were rotated by alpha about the pivot (xx, yy). The
     * offset from pivot to point is rotated and added back to the pivot to give the body centre,
     * and the body angle is the offset's direction minus π/2, which equals alpha when the point is
     * straight above the pivot. For example, offset (0, 2) with alpha π/2 puts the centre 2 left
     * of the pivot at angle π/2.
     */
    private void rotateKinematicBody(Body body, float x, float y, float alpha, float xx, float yy) {
        Vector2 origin = new Vector2(x - xx, y - yy);
        float x0 = (float)(origin.x * Math.cos(alpha) - origin.y * Math.sin(alpha));
        float y0 = (float)(origin.x * Math.sin(alpha) + origin.y * Math.cos(alpha));
        float xR = xx + x0;
        float yR = yy + y0;
        float alphaR = (float)(Math.atan2(y0, x0) - Math.PI / 2);
        body.setTransform(xR, yR, alphaR);
    }
    @Override
    public void draw() {
        mySprite = currentAnimation.getKeyFrame(count);
        // Centred on spritePosition, not the body, so the picture ignores the body's tilt and lean
        // offset. With keepDirection false, the x origin moves to the right edge and the width is
        // negative, which mirrors the frame about the same centre.
        mySprite.setBounds(spritePosition.x + (keepDirection ? -1 : 1) * spriteWidth / 2,
                spritePosition.y - spriteHeight / 2,
                (keepDirection ? 1 : -1) * spriteWidth, spriteHeight);
        mySprite.draw(MainGame.spriteBatch);
    }
}
