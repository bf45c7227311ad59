/*
 * Drives the main menu through the shared test harness and checks it against the MainMenuScene,
 * the SFXManager mute flags, the music player and the GameData switches. The first test covers the
 * sound switch: its tile, its effects, and whether it survives a relaunch. The second covers the
 * back key sliding the HUD board in and a HUD tap sliding it out. The third covers pause and
 * resume stopping and restarting both the music and the engine ticks. Each test starts from
 * currentScene() and waits with idle() before asserting on anything that moves over time.
 */
package com.crazyarcheryac.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talrotor.base.GameData;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.scene.MainMenuScene;

import org.andengine.entity.IEntity;
import org.junit.Test;

public class MenuTest extends GameTestBase {

    @Test
    public void soundSwitchMutesSavesAndTurnsBackOn() {
        MainMenuScene menu = currentScene();
        // A tap at (100, 100) must leave the switch alone, still on tile 0, the sound-on face.
        tap(100, 100);
        assertEquals(0, menu.soundMenu.getCurrentTileIndex());
        // Tapping at the switch's own position flips it to tile 1. That must mute both SFXManager
        // channels, stop the music and clear both GameData switches together.
        tap(menu.soundMenu.getX(), menu.soundMenu.getY());
        assertEquals(1, menu.soundMenu.getCurrentTileIndex());
        assertTrue(SFXManager.isSoundMuted() && SFXManager.isMusicMuted());
        assertFalse(music().isPlaying());
        assertFalse(GameData.getInstance().getmSoundSwitch() || GameData.getInstance().getmMusicSwitch());

        // After relaunch the scene is read again, and both the muted tile and the silent music
        // must come back.
        relaunch();
        menu = currentScene();
        assertEquals(1, menu.soundMenu.getCurrentTileIndex());
        assertFalse(music().isPlaying());

        // A second tap undoes every effect of the first, including restarting the music.
        tap(menu.soundMenu.getX(), menu.soundMenu.getY());
        assertEquals(0, menu.soundMenu.getCurrentTileIndex());
        assertFalse(SFXManager.isSoundMuted() || SFXManager.isMusicMuted());
        assertTrue(music().isPlaying());
        assertTrue(GameData.getInstance().getmSoundSwitch() && GameData.getInstance().getmMusicSwitch());
    }

    @Test
    public void backKeyShowsTheBoardAndATapHidesIt() {
        final MainMenuScene menu = currentScene();
        // The board is taken as the HUD's last child, so this breaks if anything else is attached
        // to the HUD after it.
        final IEntity board = ResourcesManager.getInstance().camera.getHUD().getLastChild();
        // The board starts at y -64, and the back key must bring it to 64 within half a second
        // while the menu stays current. So back opens the board instead of leaving the scene.
        assertEquals(-64, board.getY(), 0.01f);
        back();
        idle(0.5f);
        assertEquals(64, board.getY(), 0.01f);
        assertSame(menu, currentScene());
        // A HUD tap on the board's row at y 64 must send it back to -64.
        tapHud(500, 64);
        idle(0.5f);
        assertEquals(-64, board.getY(), 0.01f);
    }

    @Test
    public void pauseStopsMusicAndTicksAndResumeRestartsThem() {
        final MainMenuScene menu = currentScene();
        controller.pause();
        // The bird's x is taken after the pause, so any later change would show that ticks are
        // still running.
        float x = menu.bird.getX();
        idle(1);
        assertFalse(music().isPlaying() || activity.getEngine().isRunning());
        // A delta of 0 demands that the bird did not move at all during that second.
        assertEquals(x, menu.bird.getX(), 0);

        controller.resume();
        idle(1);
        assertTrue(music().isPlaying() && activity.getEngine().isRunning());
        // After resume the bird must have moved more than 0.5 in x within a second.
        assertNotEquals(x, menu.bird.getX(), 0.5f);

        // With sound switched off, a pause and resume must not restart the music.
        tap(menu.soundMenu.getX(), menu.soundMenu.getY());
        controller.pause();
        controller.resume();
        idle(0.5f);
        assertFalse(music().isPlaying());
    }
}
