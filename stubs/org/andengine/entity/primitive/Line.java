// Stand-in for AndEngine's Line: keeps its two end points and width; (x, y) is the first point; no drawing.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Shape {
	protected float mX2, mY2;
	protected float mLineWidth = 1;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, 0, 0, pVertexBufferObjectManager);
		mX2 = pX2;
		mY2 = pY2;
	}

	public void setLineWidth(final float pLineWidth) { mLineWidth = pLineWidth; }

	// Moves both points.
	@Override
	public void setPosition(final float pX, final float pY) {
		mX2 += pX - mX;
		mY2 += pY - mY;
		super.setPosition(pX, pY);
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		super.setPosition(pX1, pY1);
		mX2 = pX2;
		mY2 = pY2;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}
}
