/*
 * A ZoomCamera adding nothing of its own; GameActivity builds it at camera size and shares it
 * through ResourcesManager.
 */
package com.crazyarcheryac.activity;

import org.andengine.engine.camera.ZoomCamera;

/**
 * The game's camera: a zoom camera, zoomed out round by round.
 */
public class ShakeCamera extends ZoomCamera {

    public ShakeCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }
}
