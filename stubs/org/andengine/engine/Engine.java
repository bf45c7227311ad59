// Stand-in for AndEngine's Engine: ticks on the main Looper (about 60 a second) instead of a GL/update thread; no drawing.
package org.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {
	public static final long TICK_MILLISECONDS = 16;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMilliseconds = -1;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = mLastTickMilliseconds < 0 ? 0 : (now - mLastTickMilliseconds) / 1000f;
			mLastTickMilliseconds = now;
			onUpdate(secondsElapsed);
			mHandler.removeCallbacks(this);
			if (mRunning) {
				mHandler.postDelayed(this, TICK_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }

	// Runs at the start of the next tick.
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public boolean isRunning() { return mRunning; }

	// The first tick runs at once with 0 s elapsed, then one every 16 ms.
	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMilliseconds = -1;
			mHandler.removeCallbacks(mTick);
			mHandler.post(mTick);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	// One tick: queued runnables (those queued meanwhile wait for the next tick), engine handlers, scene, camera (and HUD).
	public void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = mUpdateThreadRunnables.toArray(new Runnable[0]);
			mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		if (!mUpdateHandlers.isEmpty()) {
			for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
				if (mUpdateHandlers.contains(handler)) {
					handler.onUpdate(pSecondsElapsed);
				}
			}
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		// Here the camera and HUD update after the scene; AndEngine's Engine updates the camera
		// along with its update handlers, before the scene.
		mCamera.onUpdate(pSecondsElapsed);
	}

	/**
	 * Handles the touch at once, even while stopped, and always returns true. AndEngine's onTouch
	 * returns false when the engine is not running and passes events through its TouchController.
	 */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		onTouchEvent(pEvent, pView.getWidth(), pView.getHeight());
		return true;
	}

	// View pixel to the HUD (camera space, unzoomed size) first, then to the scene through the camera.
	public boolean onTouchEvent(final MotionEvent pEvent, final int pViewWidth, final int pViewHeight) {
		final float rx = pEvent.getX() / pViewWidth, ry = pEvent.getY() / pViewHeight;
		final int action = pEvent.getActionMasked();
		final HUD hud = mCamera.getHUD();
		if (hud != null) {
			final float zoom = mCamera instanceof ZoomCamera ? ((ZoomCamera) mCamera).getZoomFactor() : 1;
			final float baseWidth = mCamera.getWidth() * zoom, baseHeight = mCamera.getHeight() * zoom;
			if (hud.onSceneTouchEvent(TouchEvent.obtain(rx * baseWidth, (1 - ry) * baseHeight, action))) {
				return true;
			}
		}
		return mScene != null && mScene.onSceneTouchEvent(TouchEvent.obtain(mCamera.getXMin() + rx * mCamera.getWidth(), mCamera.getYMax() - ry * mCamera.getHeight(), action));
	}
}
