// Stand-in for AndEngine's BaseGameActivity: the engine life cycle on a plain View (no GL surface).
package org.andengine.ui.activity;

import java.io.IOException;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected View mRenderView;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		onSetContentView();
		// The whole resources, scene and populate chain runs at once inside onCreate, unlike
		// AndEngine, which starts it once the GL surface exists.
		onCreateGame();
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	// A plain View whose touches go to the engine.
	protected void onSetContentView() {
		mRenderView = new View(this);
		mRenderView.setOnTouchListener(mEngine);
		setContentView(mRenderView);
	}

	// Resources, then scene (set on the engine, as AndEngine does), then populate.
	private void onCreateGame() {
		// Finishing population does nothing in this stub, whereas AndEngine then goes on to call
		// onGameCreated.
		final OnPopulateSceneCallback populated = () -> { };
		final OnCreateSceneCallback sceneCreated = pScene -> {
			mEngine.setScene(pScene);
			try {
				onPopulateScene(pScene, populated);
			} catch (final IOException e) {
				throw new RuntimeException(e);
			}
		};
		try {
			onCreateResources(() -> {
				try {
					onCreateScene(sceneCreated);
				} catch (final IOException e) {
					throw new RuntimeException(e);
				}
			});
		} catch (final IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		mEngine.stop();
		super.onDestroy();
	}

	public Engine getEngine() { return mEngine; }
	public View getRenderView() { return mRenderView; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }

	public void runOnUpdateThread(final Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
