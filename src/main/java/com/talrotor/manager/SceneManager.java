/*
 * Singleton that owns the scene switches. The splash is handed to the engine's creation callback,
 * and createMenuScene replaces it after loading the menu and game resources. Later switches
 * dispose the current BaseScene before setting the next one. currentScene is what GameActivity
 * sends the back key to, so it stays null while only the splash is shown.
 */
package com.talrotor.manager;

import com.talrotor.base.BaseScene;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.MainMenuScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Switches between the splash, the main menu and the game. The splash is a plain scene, so
 * there is no current BaseScene until the menu is shown.
 */
public class SceneManager {

    public enum SceneType {
        SCENE_MENU
    }

    private static final SceneManager INSTANCE = new SceneManager();

    private Scene splashScene;
    private BaseScene currentScene;

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }

    private void setScene(Engine pEngine, BaseScene pScene) {
        // The engine gets the scene and currentScene follows at once, so back presses always go to
        // the scene on screen.
        pEngine.setScene(pScene);
        currentScene = pScene;
    }

    public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        final ResourcesManager resourcesManager = ResourcesManager.getInstance();
        resourcesManager.loadSplashScreen();
        splashScene = new Scene();
        splashScene.attachChild(new Sprite(ResourcesManager.CAMERA_WIDTH * 0.5f, ResourcesManager.CAMERA_HEIGHT * 0.5f, resourcesManager.splash_region, resourcesManager.vbom));
        currentScene = null;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    /**
     * The menu's clouds and bird come from the game atlases, so both groups load first.
     */
    public void createMenuScene(Engine pEngine) {
        ResourcesManager.getInstance().loadMenuResources();
        ResourcesManager.getInstance().loadGameResources();
        setScene(pEngine, new MainMenuScene());
        ResourcesManager.getInstance().unloadSplashScreen();
        // Valid only once after createSplashScene: splashScene is nulled here, so a second call
        // would fail on dispose.
        splashScene.dispose();
        splashScene = null;
    }

    /**
     * Leaves the menu, or the game being restarted, for a new game at round 1.
     */
    public void loadGameScene(Engine pEngine) {
        // Needs a current BaseScene; while only the splash is shown, currentScene is null and this
        // line throws.
        currentScene.disposeScene();
        setScene(pEngine, new GameScene());
    }

    public void createMenuFromGameScene(Engine pEngine) {
        currentScene.disposeScene();
        setScene(pEngine, new MainMenuScene());
    }
}
