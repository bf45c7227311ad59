/*
 * Checks the cold start and the release of game resources. One test tears down the harness
 * activity, builds a fresh GameActivity with Robolectric, and follows the splash sprite through to
 * the main menu with its texts, switch and music. The other reads TextureManager's loaded-texture
 * set and a font's texture by reflection, then checks that unloadGameTextures removes the game
 * atlases and that texture from the set.
 */
package com.crazyarcheryac.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.MainMenuScene;

import java.util.Set;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTestBase {

    @Test
    public void launchShowsTheMenuAfterTheSplash() {
        // The harness's activity is paused, stopped and destroyed first, so a second GameActivity
        // is built from scratch and its splash can be seen.
        controller.pause().stop().destroy();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The splash is the first child of the new engine's scene, recognised by sharing
        // ResourcesManager's splash_region.
        final Sprite splash = (Sprite) activity.getEngine().getScene().getFirstChild();
        assertTrue(splash.getTextureRegion() == ResourcesManager.getInstance().splash_region);
        // After 2.5 s the menu must be current and splash_region must have been cleared to null.
        idle(2.5f);

        final MainMenuScene menu = currentScene();
        // Prints the observed state before asserting, so a failing run still shows what the menu
        // held.
        System.out.println("Scene: " + menu.getClass().getSimpleName()
                + " | text: " + menu.topDistanceText.getText()
                + " | sound switch tile: " + menu.soundMenu.getCurrentTileIndex()
                + " | music playing: " + music().isPlaying());

        assertTrue(ResourcesManager.getInstance().engine.getScene() == menu);
        assertNull(ResourcesManager.getInstance().splash_region);
        // The menu expects a farthest distance of 0 FT, the sound switch on tile 0 and the music
        // playing.
        assertEquals("The farthest distance you obtained is: 0 FT.", menu.topDistanceText.getText().toString());
        assertEquals(0, menu.soundMenu.getCurrentTileIndex());
        assertTrue(music().isPlaying());
    }

    @Test
    public void unloadingTheGameTexturesReleasesEveryGameAtlasAndTheGameFont() {
        final ResourcesManager resources = ResourcesManager.getInstance();
        // The assertion after unloading reads this same set object again, so it needs the live set
        // rather than a copy.
        final Set<ITexture> loaded = field(TextureManager.class, activity.getTextureManager(), "mTexturesLoaded");
        final ITexture fontTexture = field(Font.class, resources.font2, "mTexture");
        // Both must be loaded beforehand, or their later absence would prove nothing.
        assertTrue(loaded.contains(resources.GameBackgroundTextureAtlas3) && loaded.contains(fontTexture));
        resources.unloadGameTextures();
        // Atlas 4 is checked only as absent afterwards, never as present before.
        assertFalse(loaded.contains(resources.GameBackgroundTextureAtlas3) || loaded.contains(resources.GameBackgroundTextureAtlas4)
                || loaded.contains(fontTexture));
    }
}
