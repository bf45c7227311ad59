/*
 * A HUD rectangle that slides vertically over 0.3 s. show raises its centre to half its height, so
 * its lower edge meets y 0. An up-touch anywhere on it lowers the centre to minus half its height,
 * just off screen. init must register it with the HUD before touches reach it.
 */
package com.talrotor.tiledmap;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The menu's board in the HUD. It waits below the bottom edge; show() brings it up along the
 * bottom of the screen and a tap on it sends it back down.
 */
public class ADboard extends Rectangle {

	public ADboard(float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
	}

	public void init(HUD pHud) {
		pHud.registerTouchArea(this);
	}

	public void show() {
		moveTo(getHeight() * 0.5f);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionUp()) {
			moveTo(-getHeight() * 0.5f);
		}
		return true;
	}

	private void moveTo(float pY) {
		// Clearing first stops a half-finished slide from running against the new one.
		clearEntityModifiers();
		registerEntityModifier(new MoveModifier(0.3f, getX(), getY(), getX(), pY));
	}
}
