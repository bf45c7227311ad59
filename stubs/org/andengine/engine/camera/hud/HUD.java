// Stand-in for AndEngine's HUD: a scene in camera space (0..width x 0..height).
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * Extends Scene here; AndEngine's HUD is a CameraScene without background.
 */
public class HUD extends Scene {
}
