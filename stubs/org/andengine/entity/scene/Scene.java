// Stand-in for AndEngine's Scene: an entity with touch areas and a scene touch listener; no drawing.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mDisposed;

	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(final ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }
	public void clearTouchAreas() { mTouchAreas.clear(); }

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }

	// Touch areas in the order registered; the first that handles it ends it, else the listener.
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// Always calls the area's own onAreaTouched, while AndEngine's Scene first passes the
		// event to a child scene and to any registered area touch listener.
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		final ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (final ITouchArea area : areas) {
			if (area.contains(x, y)) {
				final float[] local = area.convertSceneCoordinatesToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public void dispose() { mDisposed = true; }
	public boolean isDisposed() { return mDisposed; }
}
