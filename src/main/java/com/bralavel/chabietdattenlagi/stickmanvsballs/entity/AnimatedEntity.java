package com.bralavel.chabietdattenlagi.stickmanvsballs.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.bralavel.chabietdattenlagi.stickmanvsballs.MainGame;
import com.bralavel.chabietdattenlagi.stickmanvsballs.utility.MyAnimation;

/**
 * Draws the current animation frame over its Box2D body, mirrored when keepDirection is false.
 */
public abstract class AnimatedEntity extends Entity {
    protected MyAnimation currentAnimation;

    protected int count;
    protected float spriteWidth;
    protected float spriteHeight;
    protected boolean keepDirection;

    protected void initializeSpriteAfterCreatingBody(float spriteWidth, float spriteHeight) {
        this.spriteWidth = spriteWidth;
        this.spriteHeight = spriteHeight;
    }

    protected void setCurrentAnimation(MyAnimation myAnimation, boolean keepDirection) {
        this.keepDirection = keepDirection;
        this.currentAnimation = myAnimation;
        count = 0;
    }

    public void update() {
        // count is the key-frame time: update calls since the animation was last set.
        count++;
    }


    public void draw() {
        mySprite = currentAnimation.getKeyFrame(count);

        mySprite.setOrigin((keepDirection ? spriteWidth : -spriteWidth) / 2, spriteHeight / 2);
        // Mirroring uses a negative width from the right edge. For width 2 at body x 5, it draws
        // from 6 back to 4; the origin takes the width's sign, so rotation pivots on the body.
        mySprite.setBounds(
                keepDirection ? (-spriteWidth / 2 + body.getPosition().x) : (spriteWidth / 2 + body.getPosition().x),
                body.getPosition().y - spriteHeight / 2,
                !keepDirection ? -spriteWidth : spriteWidth,
                spriteHeight);
        // Box2D gives radians, but Sprite expects degrees.
        mySprite.setRotation((float) (body.getAngle() / Math.PI * 180));

        mySprite.draw(MainGame.spriteBatch);
    }
}
