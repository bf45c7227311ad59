/*
 * Plays whole rounds through GameTestBase to check the pooled bird and the medicine. The bird test
 * follows one bird through a hit, its fall with the arrow and its return to the pool, then keeps
 * shooting until the arrow count stops rising. The medicine tests lose a heart first and then time
 * the medicine's rise and fall from the scene's start. One takes it with a tap and one with a
 * computed arrow.
 */
package com.crazyarcheryac.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.talrotor.scene.GameScene;
import com.talrotor.tiledmap.Bird;
import com.talrotor.tiledmap.Medicine;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class BirdAndMedicineTest extends GameTestBase {

    @Test
    public void aShotBirdFallsWithTheArrowGivesItBackAndComesBackFromThePool() {
        // The menu's play button; one 0.02 s tick is enough for the first bird to appear just past
        // the right edge.
        tap(500, 240);
        idle(0.02f);
        final GameScene scene = currentScene();
        final Bird bird = GameTestBase.<List<Bird>>field(GameScene.class, scene, "birdsBuffer").get(0);
        assertTrue(bird.getX() > 1049 && bird.getX() < 1080 && bird.getY() == 500);
        assertTrue(bird.isVisible() && bird.isAnimationRunning());

        shootAt(bird);
        assertTrue(bird.isHited() && !bird.isAnimationRunning());
        final SpriteParticleSystem feathers = feathers(scene.getLastChild());
        assertTrue(feathers.isParticlesSpawnEnabled());
        final Sprite arrow = field(GameScene.class, scene, "mArrSprite");
        final Body body = scene.mPhysicsWorld.getPhysicsConnectorManager().findBodyByShape(bird);
        // The arrow's user data is the other end of the bird body's first joint, so the arrow is
        // joined to the bird.
        assertSame(arrow.getUserData(), body.getJointList().get(0).other);
        assertEquals("3", text(scene, "arrCountText"));
        idle(0.5f);
        assertFalse(feathers.isParticlesSpawnEnabled());
        assertEquals("4", text(scene, "arrCountText"));
        idle(1.5f);
        assertTrue(bird.getY() < 300 && Math.abs(bird.getX() - arrow.getX()) < 20);

        // After this wait the bird is parked off screen at (-200, -200) and hidden; shootAt then
        // waits for it to fly in again.
        idle(18);
        assertFalse(bird.isVisible());
        assertEquals(-200, bird.getX(), 0);
        assertEquals(-200, bird.getY(), 0);
        // Seven more hits: if each adds an arrow as the first did, the bag would pass 10, so the
        // count holding at 10 with the full message shows the cap.
        for (int hits = 2; hits <= 8; hits++) {
            shootAt(bird);
            idle(0.5f);
        }
        assertEquals("10", text(scene, "arrCountText"));
        assertEquals("Arrow bug is full!", text(scene, "commentText"));
    }

    @Test
    public void aTapOnTheMedicineGivesAHeartBackAndNoneComesAtThreeHearts() {
        loseAHeart();
        final Medicine medicine = GameScene.mMedical;
        idle(53.75f); // times from the scene's start: 59.5 s, not come yet
        assertEquals(-125, medicine.getY(), 0);
        idle(2.1f); // 61.6 s: up at its height
        final float x = medicine.getX(), y = medicine.getY();
        assertTrue(medicine.isVisible() && x >= 700 && x < 850 && y >= 200 && y < 400);
        idle(1.85f); // 63.45 s: back down
        assertTrue(medicine.getY() < 0);
        idle(1.7f); // 65.15 s: up again
        assertEquals(y, medicine.getY(), 1);

        tap(x, medicine.getY());
        assertTrue(GameScene.mLife1.isVisible() && medicine.isHited());
        idle(0.75f);
        assertEquals(0.5f, medicine.getScaleX(), 0.1f);
        idle(0.8f);
        assertEquals(GameScene.mLife2.getY(), medicine.getY(), 1);
        assertEquals(GameScene.mLife2.getX(), medicine.getX(), GameScene.mLife2.getWidth());
        assertEquals(0, medicine.getScaleX(), 0);
        // No modifier is left on the medicine by 121 s, so no new run starts while all three
        // hearts are shown.
        idle(55); // 121 s, with three hearts
        assertEquals(0, medicine.getEntityModifierCount());
    }

    @Test
    public void anArrowThroughTheMedicineGivesAHeartBack() {
        loseAHeart();
        final Medicine medicine = GameScene.mMedical;
        idle(55.85f); // 61.6 s from the scene's start: up at its height
        // A full pull flies at 1900 px/s from about (100, 138) and falls at 627.6 px/s/s:
        // the flat path's slope through the medicine (aimed 5 px high to meet it centred).
        final float dx = medicine.getX() - 100, k = 627.6f * dx * dx / (2 * 1900 * 1900);
        // Solves k·s² − dx·s + (y − 133 + k) = 0 for the slope s of the path y = 138 + dx·s − k(1
        // + s²) through the point 5 px above the medicine; the minus root picks the flatter of the
        // two paths.
        final double slope = (dx - Math.sqrt(dx * dx - 4 * k * (medicine.getY() - 133 + k))) / (2 * k);
        // The drag points away from the target: back 330 px, and across by 330 times the slope.
        drawAndShoot(-330, (float) (-330 * slope));
        idle(0.75f);
        assertTrue(GameScene.mLife1.isVisible() && medicine.isHited() && medicine.getScaleX() < 1);
        // Two shots from three arrows leave 1.
        assertEquals("1", text(currentScene(), "arrCountText"));
    }

    /** Plays, hits the man's body (a heart lost) and waits for him to come back: 5.75 s after the scene starts. */
    private void loseAHeart() {
        play();
        drawAndShoot(HIT_BODY[0], HIT_BODY[1]);
        idle(4.5f);
        assertFalse(GameScene.mLife1.isVisible());
    }

    /** Waits until the bird (back from the pool) nears the steep shot's path, fires, and waits for the hit. */
    private void shootAt(Bird pBird) {
        // Up to 2000 ticks of 0.02 s (40 s), until the bird is visible and at x 820 or less.
        for (int i = 0; i < 2000 && (!pBird.isVisible() || pBird.getX() > 820); i++) {
            idle(0.02f);
        }
        drawAndShoot(OVER_THE_TOP[0], OVER_THE_TOP[1]);
        for (int i = 0; i < 50 && !pBird.isHited(); i++) {
            idle(0.016f);
        }
        idle(0.05f);
    }

    private static SpriteParticleSystem feathers(IEntity pParent) {
        // Searches from the last child backwards, so the newest particle system is found.
        for (int i = pParent.getChildCount() - 1; i >= 0; i--) {
            if (pParent.getChildByIndex(i) instanceof SpriteParticleSystem) {
                return (SpriteParticleSystem) pParent.getChildByIndex(i);
            }
        }
        throw new AssertionError("no feathers");
    }
}
