/*
 * Checks the man's three hearts, ground misses and off-screen misses by shooting through
 * GameTestBase. Sounds, texts and visibility are read back from the scene's private fields. Each
 * result is checked after fixed idle steps, so the tests also pin down how long the man's
 * recovery, the miss text and the game-over board take.
 */
package com.crazyarcheryac.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrotor.manager.SFXManager;
import com.talrotor.scene.GameScene;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.junit.Test;

public class HitAndMissTest extends GameTestBase {

    private static int plays(String pSound) {
        // Play counts are process-wide, so callers compare against a count taken before the shot.
        return GameTestBase.<Sound>field(SFXManager.class, null, pSound).getPlayCount();
    }

    private static IEntity get(GameScene pScene, String pName) {
        return field(GameScene.class, pScene, pName);
    }

    private static boolean shown(GameScene pScene, String pName) {
        return get(pScene, pName).isVisible();
    }

    private static void assertGameOverBoard(GameScene pScene, String pLine) {
        assertTrue(shown(pScene, "boardMenu") && shown(pScene, "restartMenu") && !shown(pScene, "nextMenu"));
        assertEquals(pLine, text(pScene, "mBoardLine1Text"));
    }

    private static Object appleBody(GameScene pScene) {
        // Null while the apple has no physics body.
        return pScene.mPhysicsWorld.getPhysicsConnectorManager().findBodyByShape(GameScene.mApple);
    }

    @Test
    public void threeHitsOnTheManTakeHisHeartsAndKillHim() {
        final GameScene s = play();
        final int hurt = plays("sHurt2");
        drawAndShoot(HIT_BODY[0], HIT_BODY[1]);
        idle(0.5f);
        assertFalse(GameScene.mGoalPlayer.isVisible());
        assertTrue(GameScene.mDeadBody.isVisible() && GameScene.mDeadBody.isAnimationRunning());
        assertNotNull(appleBody(s));
        assertTrue(GameScene.mApple.getY() < 302);
        assertEquals(hurt + 1, plays("sHurt2"));
        assertTrue(!GameScene.mLife1.isVisible() && shown(s, "mLife11"));
        assertTrue(GameScene.mLife2.isVisible() && !shown(s, "mLife22"));
        assertEquals("2", text(s, "arrCountText"));
        // A tap on the bow while the man recovers only brings up "Not ready!".
        tap(s.mBow.getX(), s.mBow.getY());
        assertEquals("Not ready!", text(s, "commentText"));

        // At 3.4 s after the hit the man is still gone and the apple has dropped below y 100.
        idle(2.9f);
        assertFalse(GameScene.mGoalPlayer.isVisible());
        assertTrue(GameScene.mApple.getY() < 100);
        // By 4.3 s he is back, still coming in from beyond x 860 with the apple; a second later he
        // stands at 850 and the apple rests at 302 with its body removed.
        idle(0.9f);
        assertTrue(GameScene.mGoalPlayer.isVisible() && !GameScene.mDeadBody.isVisible());
        assertTrue(GameScene.mGoalPlayer.getX() > 860 && GameScene.mApple.getX() > 860);
        idle(1);
        assertEquals(850, GameScene.mGoalPlayer.getX(), 0.01f);
        assertEquals(302, GameScene.mApple.getY(), 0.01f);
        assertNull(appleBody(s));

        drawAndShoot(HIT_BODY[0], HIT_BODY[1]);
        idle(0.5f);
        assertTrue(!GameScene.mLife2.isVisible() && shown(s, "mLife22") && GameScene.mLife3.isVisible());
        assertEquals("Take care of the man!", text(s, "commentText"));

        // Five seconds for the man to return before the third shot.
        idle(5);
        final int die = plays("sDie");
        drawAndShoot(HIT_BODY[0], HIT_BODY[1]);
        idle(1);
        assertTrue(!GameScene.mLife3.isVisible() && shown(s, "mLife33"));
        assertEquals(die + 1, plays("sDie"));
        assertEquals("0", text(s, "arrCountText"));
        assertFalse(shown(s, "boardMenu"));
        // The game-over board comes between 1 and 2 s after the last shot.
        idle(1);
        assertGameOverBoard(s, "Ooh, you killed the man!");
        // The last arrow's own game-over timer does not take the board over; the man stays dead.
        idle(5);
        assertGameOverBoard(s, "Ooh, you killed the man!");
        assertFalse(GameScene.mGoalPlayer.isVisible());
    }

    @Test
    public void shotsIntoTheGroundAreMissesUntilNoArrowIsLeft() {
        final GameScene s = play();
        final IEntity miss = get(s, "mMissText");
        drawAndShoot(INTO_GROUND[0], INTO_GROUND[1]);
        idle(1);
        // Still on screen: the ground contact, not the edge, made the miss.
        assertTrue(get(s, "mArrSprite").getX() < 1000);
        assertTrue(miss.isVisible());
        // The miss text starts at the apple's x, above its top edge since y grows upward, then
        // rises and fades until it is hidden within the next 2 s.
        assertEquals(GameScene.mApple.getX(), miss.getX(), 0.01f);
        final float y = miss.getY();
        final float alpha = miss.getAlpha();
        assertTrue(y > GameScene.mApple.getY() + GameScene.mApple.getHeight() * 0.5f);
        assertEquals("2", text(s, "arrCountText"));
        idle(0.5f);
        assertTrue(miss.getY() > y && miss.getAlpha() < alpha);
        idle(1.5f);
        assertFalse(miss.isVisible());

        drawAndShoot(INTO_GROUND[0], INTO_GROUND[1]);
        idle(1);
        assertEquals("1", text(s, "arrCountText"));
        // The warning appears once only one arrow is left.
        assertEquals("Only 1 arrow left!", text(s, "commentText"));

        drawAndShoot(INTO_GROUND[0], INTO_GROUND[1]);
        // With no arrows left, the board waits a further 1.5 s.
        idle(1.5f);
        assertEquals("0", text(s, "arrCountText"));
        assertFalse(shown(s, "boardMenu"));
        idle(1.5f);
        assertGameOverBoard(s, "No Arrow left!");
    }

    @Test
    public void anArrowLeavingTheScreenIsAMissAndTheBowTurnsBack() {
        final GameScene s = play();
        drawAndShoot(OVER_THE_TOP[0], OVER_THE_TOP[1]);
        // Checked straight after release: the steep drag turns the bow past -20 degrees, and it
        // turns back to 0 once the miss is counted.
        assertTrue(s.mBow.getRotation() < -20);
        idle(1);
        assertTrue(shown(s, "mMissText"));
        assertEquals("2", text(s, "arrCountText"));
        idle(0.5f);
        assertEquals(0, s.mBow.getRotation(), 0.01f);
    }
}
