/*
 * Base for every scene that SceneManager switches to. The constructor copies the engine, activity,
 * buffer manager and camera from ResourcesManager, which must already be prepared, and then calls
 * createScene. Because createScene runs inside this constructor, a subclass's own field
 * initializers have not run yet when it starts. SceneManager calls disposeScene before swapping
 * scenes and sends back-key presses to onBackKeyPressed.
 */
package com.talrotor.base;

import com.crazyarcheryac.activity.GameActivity;
import com.crazyarcheryac.activity.ShakeCamera;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A scene that takes the shared engine references from ResourcesManager and builds itself in
 * its constructor.
 */
public abstract class BaseScene extends Scene {

    protected Engine engine;
    protected GameActivity activity;
    protected ResourcesManager resourcesManager;
    protected VertexBufferObjectManager vbom;
    protected ShakeCamera camera;

    public BaseScene() {
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;
        createScene();
    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();
}
