/*
 * Checks the game-over board's paths through GameTestBase. It covers the back key after a win and
 * during play, and Restart to a fresh round 1. It also covers Exit to the menu, with the best
 * distance kept in memory and, after a relaunch, in SharedPreferences.
 */
package com.crazyarcheryac.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.MainMenuScene;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class GameOverTest extends GameTestBase {

    private static Sprite sprite(GameScene pScene, String pName) {
        return field(GameScene.class, pScene, pName);
    }

    private void tapOn(IEntity pButton) {
        // The button's centre in scene coordinates, which touch converts to view pixels.
        final float[] xy = pButton.getSceneCenterCoordinates();
        tap(xy[0], xy[1]);
        idle(0.5f);
    }

    /** Wins round 1 and takes the back key before the next-round board comes up. */
    private GameScene winThenGameOver() {
        final GameScene game = play();
        drawAndShoot(HIT_APPLE[0], HIT_APPLE[1]);
        // Up to 60 ticks of 0.05 s (3 s), until the win sets topDistanceNumTemp.
        for (int i = 0; i < 60 && GameScene.topDistanceNumTemp == 0; i++) {
            idle(0.05f);
        }
        back();
        idle(0.2f);
        return game;
    }

    @Test
    public void restartStartsRound1AndDisposesTheOldScene() {
        final GameScene old = play();
        drawAndShoot(HIT_APPLE[0], HIT_APPLE[1]);
        final Sprite board = sprite(old, "boardMenu");
        // Up to 80 ticks of 0.05 s (4 s) for the next-round board to appear.
        for (int i = 0; i < 80 && !board.isVisible(); i++) {
            idle(0.05f);
        }
        // The back key on the next-round board goes on as Next does, zooming out; Restart then
        // comes before the hit's 3.5 s engine timers fire.
        back();
        idle(0.8f);
        final ZoomCamera camera = (ZoomCamera) ResourcesManager.getInstance().camera;
        // A zoom below 1 with the centre left of 500 shows the camera zoomed out and shifted left
        // of its starting centre.
        assertTrue(camera.getZoomFactor() < 1 && camera.getCenterX() < 500);
        assertEquals("Round 2  Distance 15 FT.", text(old, "levelText"));
        back();
        idle(0.2f);
        tapOn(sprite(old, "restartMenu"));

        final GameScene game = currentScene();
        assertNotSame(old, game);
        // Restart disposes the old scene and clears its physics world before the new scene runs.
        assertTrue(old.isDisposed());
        assertNull(old.mPhysicsWorld);
        idle(5);
        assertTrue(GameScene.mLife1.isVisible() && GameScene.mLife2.isVisible() && GameScene.mLife3.isVisible());
        assertEquals("3", text(game, "arrCountText"));
        assertEquals("Round 1  Distance 10 FT", text(game, "levelText"));
        // The new round resets the camera to zoom 1, centred at (500, 300), half of 1000 x 600.
        assertEquals(1, camera.getZoomFactor(), 0);
        assertEquals(500, camera.getCenterX(), 0.01f);
        assertEquals(300, camera.getCenterY(), 0.01f);
    }

    @Test
    public void exitKeepsTheBestDistanceOnTheMenuAndAcrossLaunches() {
        final GameScene game = winThenGameOver();
        final HUD gameHud = field(GameScene.class, game, "hud");
        tapOn(sprite(game, "exitMenu"));

        MainMenuScene menu = currentScene();
        // The game's HUD is hidden and the camera now holds a different one.
        assertFalse(gameHud.isVisible());
        final HUD hud = ResourcesManager.getInstance().camera.getHUD();
        assertNotSame(gameHud, hud);
        back();
        idle(0.5f);
        assertEquals(64, hud.getLastChild().getY(), 0.01f);
        assertEquals("The farthest distance you obtained is: 10 FT.", menu.topDistanceText.getText().toString());
        // A new game from the menu starts again at round 1 with three arrows.
        final GameScene next = play();
        assertEquals("Round 1  Distance 10 FT", text(next, "levelText"));
        assertEquals("3", text(next, "arrCountText"));

        // Zeroing the static means the 10 shown after the relaunch can only come from what was
        // stored in SharedPreferences.
        GameScene.topDistanceNum = 0;
        relaunch();
        menu = currentScene();
        assertEquals("The farthest distance you obtained is: 10 FT.", menu.topDistanceText.getText().toString());
    }

    @Test
    public void backKeyEndsTheGameAndAgainKeepsTheBoardWithRestartAndExit() {
        final GameScene game = play();
        final Sprite board = sprite(game, "boardMenu");
        back();
        idle(0.2f);
        assertEquals("Exit game?", text(game, "mBoardLine1Text"));
        assertTrue(board.isVisible() && sprite(game, "restartMenu").isVisible() && sprite(game, "exitMenu").isVisible());
        assertFalse(sprite(game, "nextMenu").isVisible());
        // Centred on the 1000 x 600 camera.
        assertEquals(500, board.getX(), 0.01f);
        assertEquals(300, board.getY(), 0.01f);

        // A second back key leaves the board and both buttons in place.
        back();
        idle(0.2f);
        assertTrue(board.isVisible() && sprite(game, "restartMenu").isVisible() && sprite(game, "exitMenu").isVisible());
    }
}
