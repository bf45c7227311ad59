// Stand-in for AndEngine's ZoomCamera: the visible size is the base size divided by the zoom factor, about the same centre.
package org.andengine.engine.camera;

/**
 * No bounds here; AndEngine's ZoomCamera extends BoundCamera.
 */
public class ZoomCamera extends Camera {
	protected float mZoomFactor = 1;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() { return mZoomFactor; }
	public void setZoomFactor(final float pZoomFactor) { mZoomFactor = pZoomFactor; }

	@Override public float getWidth() { return super.getWidth() / mZoomFactor; }
	@Override public float getHeight() { return super.getHeight() / mZoomFactor; }
	@Override public float getXMin() { return getCenterX() - getWidth() * 0.5f; }
	@Override public float getYMax() { return getCenterY() + getHeight() * 0.5f; }
}
