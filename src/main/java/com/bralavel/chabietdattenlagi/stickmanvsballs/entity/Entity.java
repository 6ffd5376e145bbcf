/*
 * Base for game objects, holding a physics body and the sprite drawn for it; only the body is
 * exposed.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;

public abstract class Entity {
    protected Body body;
    protected Sprite mySprite;

    public Body getBody() {
        return body;
    }
}
