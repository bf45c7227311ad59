/*
 * Plays level one of the GameScene through the harness's input helpers. It checks the scene's
 * private state, read by field name through reflection, together with the Box2D body behind the
 * arrow sprite. The tests cover the starting layout and HUD texts, and an apple hit leading to
 * round two with zoom, bow shift and wind. They also cover round fifteen ending the game, and
 * shots refused with "Not ready!". Each test stores the scene from play() in game, which every
 * helper reads, so play() must come first.
 */
package com.crazyarcheryac.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import java.util.Arrays;
import java.util.List;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class PlayTest extends GameTestBase {

    private GameScene game;

    /**
     * Reads a named GameScene field of game; the caller picks the type with this.<T>get.
     */
    private <T> T get(String pName) {
        return field(GameScene.class, game, pName);
    }

    private boolean shown(String pName) {
        return this.<IEntity>get(pName).isVisible();
    }

    /**
     * Taps at the sprite's centre in scene coordinates, whether or not the sprite is visible.
     */
    private void tapChild(String pName) {
        final float[] at = this.<Sprite>get(pName).getSceneCenterCoordinates();
        tap(at[0], at[1]);
    }

    /**
     * Finds the Box2D body linked to whatever sprite mArrSprite holds at the moment, so it follows
     * a replaced arrow.
     */
    private Body arrowBody() {
        return game.mPhysicsWorld.getPhysicsConnectorManager().findBodyByShape(get("mArrSprite"));
    }

    /**
     * Requires the entity to be attached and within 0.5 of the given position on both axes.
     */
    private void assertAt(IEntity pEntity, float pX, float pY) {
        assertTrue(pEntity.hasParent());
        assertEquals(pX, pEntity.getX(), 0.5f);
        assertEquals(pY, pEntity.getY(), 0.5f);
    }

    @Test
    public void playLoadsLevelOneAndItsHud() {
        game = play();
        assertSame(game, ResourcesManager.getInstance().engine.getScene());
        assertAt(game.mBow, 200, 135);
        assertAt(GameScene.mGoalPlayer, 850, 160);
        assertAt(GameScene.mApple, 850, 302);
        assertAt(GameScene.mHeadRectangle, 850, 265);
        // Each listed piece must be attached to some parent; their positions are not checked.
        for (IEntity e : Arrays.asList(game.mBoySprite, game.mArmSprite, game.mArmleftSprite, GameScene.mPlayer3, GameScene.mMedical,
                GameScene.mFootRectangle, GameScene.mBrainRectangle, GameScene.mBodyRectangle, GameScene.mLegRectangle)) {
            assertTrue(e.hasParent());
        }
        assertTrue(GameScene.mLife1.isVisible() && GameScene.mLife2.isVisible() && GameScene.mLife3.isVisible());
        // Only the three mLife sprites start visible; mLife11, mLife22 and mLife33 start hidden.
        assertFalse(shown("mLife11") || shown("mLife22") || shown("mLife33"));
        assertEquals("3", text(game, "arrCountText"));
        assertEquals("Round 1  Distance 10 FT", text(game, "levelText"));
        // The bird list holds one entry at the start and still one after ten seconds.
        assertEquals(1, this.<List<?>>get("birdsBuffer").size());
        idle(10);
        assertEquals(1, this.<List<?>>get("birdsBuffer").size());
    }

    @Test
    public void shotHitsTheAppleAndNextStartsRoundTwo() {
        game = play();
        drawAndShoot(HIT_APPLE[0], HIT_APPLE[1]);
        final Body body = arrowBody();
        // The arrow leaves with speed 330 * SCALE_FACTOR in Box2D units, checked to within 0.01.
        assertEquals(330 * GameScene.SCALE_FACTOR, body.getLinearVelocity().len(), 0.01f);
        float vy = body.getLinearVelocity().y;
        // Over two 0.1 s steps the vertical speed must keep falling, and the sprite must point
        // along the velocity. Rotation here is clockwise, so the math angle is negated: velocity
        // (4, 4) gives atan2 45 degrees and an expected rotation of -45.
        for (int i = 0; i < 2; i++) {
            idle(0.1f);
            final Vector2 v = body.getLinearVelocity();
            assertTrue(v.y < vy);
            vy = v.y;
            assertEquals(-Math.toDegrees(Math.atan2(v.y, v.x)), this.<Sprite>get("mArrSprite").getRotation(), 1.5f);
        }
        // About a second after the shot the apple is hidden and one arrow is spent. The board is
        // still hidden at that point and shows, with next offered, 1.5 s later.
        idle(0.8f);
        assertFalse(GameScene.mApple.isVisible());
        assertEquals("2", text(game, "arrCountText"));
        assertFalse(shown("boardMenu"));
        idle(1.5f);
        assertTrue(shown("boardMenu") && shown("nextMenu"));
        // The board's first line, with its "!" removed, must be one of the scene's completeArray
        // strings.
        assertTrue(Arrays.asList(game.completeArray).contains(text(game, "mBoardLine1Text").replace("!", "")));

        // Next hides the board and starts round 2 with three arrows again and the ZoomCamera at
        // 0.95.
        tapChild("nextMenu");
        idle(0.7f);
        assertFalse(shown("boardMenu"));
        assertEquals("Round 2  Distance 15 FT.", text(game, "levelText"));
        assertEquals("3", text(game, "arrCountText"));
        assertEquals(0.95f, ((ZoomCamera) ResourcesManager.getInstance().camera).getZoomFactor(), 1e-6f);
        idle(1);
        // After a second the bow has moved left by the zoom: 1000 / 0.95 is about 1052.63, so x is
        // expected near 200 - 52.63 = 147.37.
        assertEquals(200 - (1000 / 0.95f - 1000), game.mBow.getX(), 0.5f);
        // Only digits and dots are kept from the wind text, so the value has no sign, and the
        // force may be either -25 or 50 times it.
        final float wind = Float.parseFloat(text(game, "windText").replaceAll("[^0-9.]", ""));
        final float force = get("windforcey");
        assertTrue(force == -25 * wind || force == 50 * wind);

        // A shot fired at once keeps the same arrow sprite, while one fired 0.4 s later replaces
        // it.
        final Object first = get("mArrSprite");
        drawAndShoot(HIT_APPLE[0], HIT_APPLE[1]);
        assertSame(first, get("mArrSprite"));
        idle(0.4f);
        drawAndShoot(HIT_APPLE[0], HIT_APPLE[1]);
        assertNotSame(first, get("mArrSprite"));
        // Wind force adds to gravity; flight time from the steady x speed.
        final Body arrow = arrowBody();
        final Vector2 v0 = arrow.getLinearVelocity().cpy();
        final float x0 = arrow.getPosition().x;
        idle(0.3f);
        // Flight time is x travel divided by the starting x speed, which assumes the x speed stays
        // constant. The change in y speed over that time then gives the vertical acceleration.
        final float t = (arrow.getPosition().x - x0) / v0.x;
        // The expected acceleration is -2 times 9.80665 plus wind force over the body's mass. For
        // example, a force of -50 on mass 2 gives -19.61 - 25 = -44.61.
        final float expected = -2 * 9.80665f + force / arrow.getMass();
        assertEquals(expected, (arrow.getLinearVelocity().y - v0.y) / t, 0.5f);
    }

    @Test
    public void winningRoundFifteenEndsTheGameAsSuperArcher() throws Exception {
        game = play();
        // roundNum is private, so it is forced to 15 by reflection before the winning shot.
        final java.lang.reflect.Field round = GameScene.class.getDeclaredField("roundNum");
        round.setAccessible(true);
        round.setInt(game, 15);
        drawAndShoot(HIT_APPLE[0], HIT_APPLE[1]);
        idle(1);
        // Within a second the final message is set while the board is still hidden. A second later
        // the board shows restart but not next.
        assertEquals("You are a super archer!", text(game, "mBoardLine1Text"));
        assertFalse(shown("boardMenu"));
        idle(1);
        assertTrue(shown("boardMenu") && shown("restartMenu") && !shown("nextMenu"));
        // Tapping where the hidden next button sits must do nothing: the board stays up and the
        // round stays 15.
        tapChild("nextMenu");
        idle(1);
        assertTrue(shown("boardMenu") && round.getInt(game) == 15);
    }

    @Test
    public void tapAwayFromTheBowOrDuringAFlightIsNotReady() {
        game = play();
        // A tap at (500, 300), away from the bow, creates no arrow and shows "Not ready!", which
        // is gone within four seconds.
        tap(500, 300);
        assertTrue(shown("commentText") && get("mArrSprite") == null);
        assertEquals("Not ready!", text(game, "commentText"));
        idle(4);
        assertFalse(shown("commentText"));

        // A second draw 0.05 s into a flight must be refused. The flying sprite stays and "Not
        // ready!" shows. The count still reads 3, so nothing has been charged yet.
        drawAndShoot(OVER_THE_TOP[0], OVER_THE_TOP[1]);
        final Object flying = get("mArrSprite");
        idle(0.05f);
        drawAndShoot(HIT_APPLE[0], HIT_APPLE[1]);
        assertTrue(shown("commentText") && flying == get("mArrSprite"));
        assertEquals("Not ready!", text(game, "commentText"));
        assertEquals("3", text(game, "arrCountText"));
    }
}
