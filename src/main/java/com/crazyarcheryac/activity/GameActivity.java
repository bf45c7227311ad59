/*
 * Starts the game in AndEngine's lifecycle order. The engine options come first and create the
 * camera. The resource step hands that camera and the activity to ResourcesManager, restores the
 * best distance and starts the music, and the scene step shows the splash. A one-shot 2 s engine
 * timer then asks SceneManager for the main menu. After that the activity routes the back key to
 * SceneManager's current scene, pauses and resumes the music with the activity, writes the best
 * distance back on request and forwards ad calls to AdService.
 */
package com.crazyarcheryac.activity;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.adnetwork.AdService;
import com.talrotor.base.BaseScene;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.scene.GameScene;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The start: builds the engine around a 1000x600 camera, shows the splash for 2 s and then the
 * main menu. The farthest distance is kept in SharedPreferences.
 */
public class GameActivity extends BaseGameActivity {

    /**
     * Preferences file of this activity, holding only the best distance; GameData keeps its
     * switches in a file of its own.
     */
    private static final String PREFS_NAME = "GameActivity";
    private static final String TOP_DISTANCE = "topDistance";

    /** On, losing the man's last life ends nothing, no warning shows and the physics are drawn. */
    public boolean DEBUG = false;

    private ShakeCamera mCamera;
    private final AdService mAdService = new AdService();

    @Override
    public EngineOptions onCreateEngineOptions() {
        // Kept in a field because onCreateResources passes this same camera to ResourcesManager,
        // where every scene picks it up.
        mCamera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
        return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
                new RatioResolutionPolicy(ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT), mCamera);
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
        ResourcesManager.prepareManager(mEngine, this, mCamera, this, getVertexBufferObjectManager());
        // Restores the best distance into GameScene's static field, 0 on a first launch;
        // savePreferences writes the same field back.
        GameScene.topDistanceNum = getSettings().getInt(TOP_DISTANCE, 0);
        if (!SFXManager.isMusicMuted()) {
            SFXManager.playMusic();
        }
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
        mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // The timer removes itself before switching, so the engine stops polling it once
                // the menu is built.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().createMenuScene(mEngine);
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        if (pKeyCode == KeyEvent.KEYCODE_BACK) {
            final BaseScene currentScene = SceneManager.getInstance().getCurrentScene();
            if (currentScene != null) {
                currentScene.onBackKeyPressed();
            }
            // The key is consumed even while the splash is up and no BaseScene is current, so it
            // never reaches super.onKeyDown.
            return true;
        }
        return super.onKeyDown(pKeyCode, pEvent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SFXManager.pauseMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SFXManager.resumeMusic();
    }

    private SharedPreferences getSettings() {
        return getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    }

    public void savePreferences() {
        getSettings().edit().putInt(TOP_DISTANCE, GameScene.topDistanceNum).apply();
    }

    public void showBannerAds() {
        mAdService.showBanner();
    }

    public void hideBannerAds() {
        mAdService.hideBanner();
    }

    public void loadInterstitialAds() {
        mAdService.loadInterstitial();
    }

    public void showInterstitialAds() {
        mAdService.showInterstitial();
    }
}
