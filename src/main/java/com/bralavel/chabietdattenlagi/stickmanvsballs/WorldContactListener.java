/*
 * Box2D contact callback that sorts the two bodies of a new contact by their user data. A stone
 * touching anything other than the player plays a bounce sound if it is near the view and sound is
 * on. A stone touching the player may make the player recoil, then picks a death animation from
 * the player's state, the stone's horizontal velocity and its position relative to the player. The
 * end, pre-solve and post-solve callbacks do nothing.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.bralavel.chabietdattenlagi.stickmanvsballs.entity.Player;
import com.bralavel.chabietdattenlagi.stickmanvsballs.entity.Stone;

import java.util.Random;

public class WorldContactListener implements ContactListener {
    private Random random = new Random();

    /**
     * A body whose user data is of another type throws ClassCastException, which is caught so the
     * body counts as not being a stone; null user data casts to null. The method returns A if it
     * is a stone, else B if it is a stone, else null, so A wins when both are stones.
     */
    private Body getStoneBody(Contact contact) {
        Body a = contact.getFixtureA().getBody();
        Body b = contact.getFixtureB().getBody();
        Stone.StoneData stoneDataA = null, stoneDataB = null;
        try {
            stoneDataA = (Stone.StoneData) a.getUserData();
        } catch (ClassCastException e) {
        }
        try {
            stoneDataB = (Stone.StoneData) b.getUserData();
        } catch (ClassCastException e) {
        }
        return (stoneDataA == null) ? (stoneDataB != null ? b : null) : a;
    }

    private Body getPlayerBody(Contact contact) {
        Body a = contact.getFixtureA().getBody();
        Body b = contact.getFixtureB().getBody();
        Player.PlayerData playerDataA = null, playerDataB = null;
        try {
            playerDataA = (Player.PlayerData) a.getUserData();
        } catch (ClassCastException e) {
        }
        try {
            playerDataB = (Player.PlayerData) b.getUserData();
        } catch (ClassCastException e) {
        }
        return (playerDataA == null) ? (playerDataB != null ? b : null) : a;
    }

    @Override
    public void beginContact(Contact contact) {
        Body stoneBody = getStoneBody(contact);
        Body playerBody = getPlayerBody(contact);

        // This branch also covers stone-on-stone and stone-on-ground contacts.
        if (stoneBody != null && playerBody == null) {
            if (Settings.isSoundOn()) {
                // Sound plays only while the stone's centre is within half the view width plus its
                // radius, so bounces far off-screen stay silent. This reads MainGame.myWorld,
                // which must already be set.
                if (stoneBody.getPosition().x < MainGame.myWorld.worldCamera.viewportWidth / 2 + ((Stone.StoneData) stoneBody.getUserData()).getRadius() && stoneBody.getPosition().x > -MainGame.myWorld.worldCamera.viewportWidth / 2 - ((Stone.StoneData) stoneBody.getUserData()).getRadius())
                    Assets.stoneBounce.play();
            }
        } else if (stoneBody != null && playerBody != null) {
            Player player = ((Player.PlayerData) playerBody.getUserData()).player;
            if (player.hasFinishedFallingAndCanRecoil())
                player.recoil();

            float positionOfStoneRelativeToPlayer = stoneBody.getPosition().x - playerBody.getPosition().x;
            float stoneHorizontalSpeed = stoneBody.getLinearVelocity().x;
            Player.STATE state = player.getState();
            if (state == Player.STATE.RUN_LEFT) {
                // When running left, a stone moving left, or one at or right of the player, kills
                // the player forward to the left. Otherwise the stone is still or moving right
                // from behind, e.g. speed 3 at relative x -1, and the player falls backward to the
                // right.
                if (stoneHorizontalSpeed < 0 || (stoneHorizontalSpeed >= 0 && positionOfStoneRelativeToPlayer >= 0)) {
                    player.dieLeftForward();
                } else {
                    player.dieRightBackward();
                }
            } else if (state == Player.STATE.RUN_RIGHT) {
                if (stoneHorizontalSpeed > 0 || (stoneHorizontalSpeed <= 0 && positionOfStoneRelativeToPlayer <= 0)) {
                    player.dieRightForward();
                } else {
                    player.dieLeftBackward();
                }
            } else if (state == Player.STATE.STAND) {
                // When standing, the fall follows the stone's horizontal direction, and a speed of
                // zero picks a side at random. Player states other than these three call no death
                // method here.
                if (stoneHorizontalSpeed > 0) {
                    player.dieRightForward();
                } else if (stoneHorizontalSpeed < 0) {
                    player.dieLeftForward();
                } else if (stoneHorizontalSpeed == 0) {
                    if (random.nextBoolean()) {
                        player.dieLeftForward();
                    } else {
                        player.dieRightForward();
                    }
                }
            }
        }
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
