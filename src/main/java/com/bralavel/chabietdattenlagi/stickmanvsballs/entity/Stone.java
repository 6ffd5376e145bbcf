/*
 * Creates one bouncing ball: a dynamic Box2D circle of the given radius, launched with an initial
 * velocity and paired with a circle sprite picked by size. The body carries a StoneData holding
 * the radius as its user data, and draw recentres the sprite on the body on each call.
 */
package com.bralavel.chabietdattenlagi.stickmanvsballs.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.bralavel.chabietdattenlagi.stickmanvsballs.Assets;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MainGame;

public class Stone {

    private Body body;
    private final float radius;
    private Sprite sprite;

    public Stone(World world, float centerPositionX, float centerPositionY, float initialHorizontalSpeed, float initialVerticalSpeed, float radius) {
        this.radius = radius;
        // circleSize is radius × 20 and selects the smallest texture bucket that fits; for
        // example, radius 3 gives 60 and Assets.circle60, and any radius above 5.5 uses circle120.
        float circleSize = radius * 20;

        float spriteSize;
        // For bucket n, the sprite is (n/10 + 1)/(n/10) times the body diameter; radius 3 gives 2
        // × 3 × 7/6 = 7 against a diameter of 6.
        if (circleSize <= 50) {
            sprite = new Sprite(Assets.circle50);
            spriteSize = 2 * radius * 6 / 5;
        } else if (circleSize <= 60) {
            sprite = new Sprite(Assets.circle60);
            spriteSize = 2 * radius * 7 / 6;
        } else if (circleSize <= 70) {
            sprite = new Sprite(Assets.circle70);
            spriteSize = 2 * radius * 8 / 7;
        } else if (circleSize <= 80) {
            sprite = new Sprite(Assets.circle80);
            spriteSize = 2 * radius * 9 / 8;
        } else if (circleSize <= 90) {
            sprite = new Sprite(Assets.circle90);
            spriteSize = 2 * radius * 10 / 9;
        } else if (circleSize <= 100) {
            sprite = new Sprite(Assets.circle100);
            spriteSize = 2 * radius * 11 / 10;
        } else if (circleSize <= 110) {
            sprite = new Sprite(Assets.circle110);
            spriteSize = 2 * radius * 12 / 11;
        } else {
            sprite = new Sprite(Assets.circle120);
            spriteSize = 2 * radius * 13 / 12;
        }
        sprite.setSize(spriteSize,spriteSize);

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(centerPositionX, centerPositionY);
        bodyDef.linearVelocity.set(initialHorizontalSpeed, initialVerticalSpeed);

        body = world.createBody(bodyDef);
        body.setUserData(new StoneData(radius));

        FixtureDef fixtureDef = new FixtureDef();

        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(radius);
        fixtureDef.shape = circleShape;
        // With restitution 0.95, each bounce keeps most of the speed.
        fixtureDef.restitution = 0.95f;
        // Density rises with radius, so mass, which is density times area, comes to 10πr³.
        fixtureDef.density = radius * 10;
        // Fixtures sharing a negative group index never collide, so stones pass through one
        // another.
        fixtureDef.filter.groupIndex = -1;
        body.createFixture(fixtureDef);

        circleShape.dispose();
    }

    public float getRadius() {
        return radius;
    }

    public void setAlpha(float alpha) {
        sprite.setAlpha(alpha);
    }

    public Body getBody() {
        return body;
    }

    public static class StoneData {
        private float radius;
        public StoneData (float radius) {
            this.radius = radius;
        }
        public float getRadius(){
            return radius;
        }
    }
    public void draw(){
        // Only the position is copied; the body's rotation is not applied to the sprite.
        sprite.setCenter(body.getPosition().x,body.getPosition().y);
        sprite.draw(MainGame.spriteBatch);
    }
}
