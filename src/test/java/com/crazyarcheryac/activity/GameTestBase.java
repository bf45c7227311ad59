/*
 * Base for the game tests. Each test launches GameActivity under Robolectric and waits past the
 * splash to the menu. It then drives play only through the activity's view and key handler,
 * advancing time by idling the main looper. Scene points become view pixels through the camera's
 * current bounds, with y flipped, and private game state is read back by reflection.
 */
package com.crazyarcheryac.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.scene.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launches the game as Android does and plays it as a player does: touches, keys and time. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /** Drags from the bow (dx, dy) known to hit, on level 1 at round 1. */
    protected static final float[] HIT_APPLE = {-320, -95};
    /**
     * Same drag form as HIT_APPLE; the tests show HIT_BODY costs a heart, INTO_GROUND lands in the
     * ground and OVER_THE_TOP flies off the screen.
     */
    protected static final float[] HIT_BODY = {-330, -45};
    protected static final float[] INTO_GROUND = {-150, 0};
    protected static final float[] OVER_THE_TOP = {-330, -200};

    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    @Before
    public void launchToMenu() {
        // Robolectric's clock starts near 0; a device's wall clock, which the game's own timers
        // read, counts from 1970 (so its first bird comes on the first tick).
        SystemClock.setCurrentTimeMillis(1_765_000_000_000L);
        // The best distance is static and outlives each test's activity, so it is cleared first.
        GameScene.topDistanceNum = 0;
        launch();
    }

    /** Leaves the process-wide sound switches on, as a fresh install has them. */
    @After
    public void unmute() {
        SFXManager.setSoundMuted(false);
        SFXManager.setMusicMuted(false);
    }

    protected void launch() {
        // setup() runs the activity through create, start and resume; the 2.5 s idle then passes
        // the 2 s splash timer, so the menu is current on return.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        idle(2.5f);
    }

    protected void relaunch() {
        // Ends the activity as Android would before starting a new one; stored preferences stay.
        controller.pause().stop().destroy();
        launch();
    }

    protected void idle(float pSeconds) {
        // Milliseconds are truncated, so 0.016 s advances 16 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
    }

    protected <T> T currentScene() {
        @SuppressWarnings("unchecked")
        final T scene = (T) SceneManager.getInstance().getCurrentScene();
        return scene;
    }

    /** SFXManager's one background music, made when SFXManager is first used. */
    protected Music music() {
        return field(SFXManager.class, null, "mMusic");
    }

    /** Reads a field the game keeps to itself (pObject null for a static one). */
    protected static <T> T field(Class<?> pClass, Object pObject, String pName) {
        try {
            final Field field = pClass.getDeclaredField(pName);
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            final T value = (T) field.get(pObject);
            return value;
        } catch (ReflectiveOperationException e) {
            // A field that cannot be found or read fails the test, instead of forcing checked
            // exceptions on every caller.
            throw new AssertionError(e);
        }
    }

    /** The text of one of GameScene's own Text fields. */
    protected static String text(GameScene pScene, String pName) {
        return GameTestBase.<Text>field(GameScene.class, pScene, pName).getText().toString();
    }

    /** Taps the menu's play button and waits until the game scene runs. */
    protected GameScene play() {
        tap(500, 240);
        idle(1);
        return currentScene();
    }

    protected void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Sends one touch at a scene point through the activity's view. */
    protected void touch(int pAction, float pX, float pY) {
        final Camera camera = ResourcesManager.getInstance().camera;
        // Gives view fractions from the left and top edges. For example, unzoomed with a 0–1000 by
        // 0–600 view, scene point (500, 240) gives (0.5, 0.6). Using the camera's current bounds
        // keeps taps on target after a zoom.
        sendTouch(pAction, (pX - camera.getXMin()) / camera.getWidth(), (camera.getYMax() - pY) / camera.getHeight());
    }

    /** Sends one touch at a HUD point (camera space, 1000 x 600). */
    protected void touchHud(int pAction, float pX, float pY) {
        // Same y flip, but against the fixed 1000 x 600 size rather than the camera's current
        // bounds.
        sendTouch(pAction, pX / ResourcesManager.CAMERA_WIDTH, 1 - pY / ResourcesManager.CAMERA_HEIGHT);
    }

    private void sendTouch(int pAction, float pFractionX, float pFractionY) {
        final View view = activity.getRenderView();
        final long now = SystemClock.uptimeMillis();
        // Fractions scale to the view's pixel size; down time and event time are the same instant.
        final MotionEvent event = MotionEvent.obtain(now, now, pAction, pFractionX * view.getWidth(), pFractionY * view.getHeight(), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected void tap(float pX, float pY) {
        touch(MotionEvent.ACTION_DOWN, pX, pY);
        touch(MotionEvent.ACTION_UP, pX, pY);
    }

    protected void tapHud(float pX, float pY) {
        touchHud(MotionEvent.ACTION_DOWN, pX, pY);
        touchHud(MotionEvent.ACTION_UP, pX, pY);
    }

    /** Down at the bow, moves back to (bow + pDX, bow + pDY) in steps, then the release. */
    protected void drawAndShoot(float pDX, float pDY) {
        // Reads the bow from the current scene, so a GameScene must be showing.
        final GameScene scene = currentScene();
        final float x = scene.mBow.getX();
        final float y = scene.mBow.getY();
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Five moves of a fifth each, 0.05 s apart; for example, HIT_APPLE moves by (-64, -19) per
        // step. The release follows the last move with no wait.
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, x + pDX * i / 5, y + pDY * i / 5);
            idle(0.05f);
        }
        touch(MotionEvent.ACTION_UP, x + pDX, y + pDY);
    }
}
