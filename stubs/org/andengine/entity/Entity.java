// Stand-in for AndEngine's Entity (GLES2-AnchorCenter): transforms, tree, handlers and modifiers; no drawing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();

	protected float mX, mY, mWidth, mHeight;
	protected float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	protected float mRotation, mRotationCenterX = 0.5f, mRotationCenterY = 0.5f;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX = 0.5f, mScaleCenterY = 0.5f;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected boolean mVisible = true, mIgnoreUpdate, mCullingEnabled;
	protected int mZIndex;
	private Object mUserData;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	// Position, size, anchor
	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setPosition(final float pX, final float pY) { mX = pX; mY = pY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setSize(final float pWidth, final float pHeight) { mWidth = pWidth; mHeight = pHeight; }
	public float getWidthScaled() { return mWidth * mScaleX; }
	public float getHeightScaled() { return mHeight * mScaleY; }
	public void setAnchorCenterX(final float pX) { mAnchorCenterX = pX; }

	// Rotation and scale (centres relative to the size)
	public float getRotation() { return mRotation; }
	public void setRotation(final float pRotation) { mRotation = pRotation; }
	public void setRotationCenterX(final float pX) { mRotationCenterX = pX; }
	public void setRotationCenter(final float pX, final float pY) { mRotationCenterX = pX; mRotationCenterY = pY; }
	public float getScaleX() { return mScaleX; }
	public void setScaleY(final float pScaleY) { mScaleY = pScaleY; }
	public void setScale(final float pScale) { mScaleX = mScaleY = pScale; }
	public void setScale(final float pScaleX, final float pScaleY) { mScaleX = pScaleX; mScaleY = pScaleY; }
	public void setScaleCenterY(final float pY) { mScaleCenterY = pY; }

	// Look and flags
	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public float getAlpha() { return mAlpha; }
	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }
	public void setColor(final Color pColor) {
		mRed = pColor.getRed();
		mGreen = pColor.getGreen();
		mBlue = pColor.getBlue();
		mAlpha = pColor.getAlpha();
	}
	public int getZIndex() { return mZIndex; }
	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public void setCullingEnabled(final boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }
	public Object getUserData() { return mUserData; }
	public void setUserData(final Object pUserData) { mUserData = pUserData; }

	// Tree
	public IEntity getParent() { return mParent; }
	public void setParent(final IEntity pParent) { mParent = pParent; }
	public boolean hasParent() { return mParent != null; }

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	/**
	 * No onAttached call follows, unlike AndEngine's attachChild.
	 */
	public void attachChild(final IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	/**
	 * No onDetached call follows, unlike AndEngine's detachChild.
	 */
	public boolean detachChild(final IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public void detachChildren() {
		for (final IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	public int getChildCount() { return mChildren.size(); }
	public IEntity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }
	public IEntity getFirstChild() { return mChildren.isEmpty() ? null : mChildren.get(0); }
	public IEntity getLastChild() { return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1); }

	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(IEntity::getZIndex)); // stable
	}

	// Coordinates: local origin at the bottom-left corner, y up
	public float[] getSceneCenterCoordinates() {
		return convertLocalCoordinatesToSceneCoordinates(mWidth * 0.5f, mHeight * 0.5f);
	}

	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		final float[] p = { pX, pY };
		toParentSpace(p);
		return mParent == null ? p : mParent.convertLocalCoordinatesToSceneCoordinates(p[0], p[1]);
	}

	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		fromParentSpace(p);
		return p;
	}

	// Scale about the scale centre, rotate clockwise about the rotation centre, then move the anchor to (x, y).
	private void toParentSpace(final float[] pP) {
		if (mScaleX != 1 || mScaleY != 1) {
			final float cx = mScaleCenterX * mWidth, cy = mScaleCenterY * mHeight;
			pP[0] = cx + (pP[0] - cx) * mScaleX;
			pP[1] = cy + (pP[1] - cy) * mScaleY;
		}
		if (mRotation != 0) {
			rotatePoint(pP, -mRotation);
		}
		pP[0] += mX - mAnchorCenterX * mWidth;
		pP[1] += mY - mAnchorCenterY * mHeight;
	}

	private void fromParentSpace(final float[] pP) {
		pP[0] -= mX - mAnchorCenterX * mWidth;
		pP[1] -= mY - mAnchorCenterY * mHeight;
		if (mRotation != 0) {
			rotatePoint(pP, mRotation);
		}
		if (mScaleX != 1 || mScaleY != 1) {
			final float cx = mScaleCenterX * mWidth, cy = mScaleCenterY * mHeight;
			pP[0] = cx + (pP[0] - cx) / mScaleX;
			pP[1] = cy + (pP[1] - cy) / mScaleY;
		}
	}

	// Counter-clockwise by pDegrees (math angle) about the rotation centre.
	private void rotatePoint(final float[] pP, final float pDegrees) {
		final double a = Math.toRadians(pDegrees);
		final float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
		final float cx = mRotationCenterX * mWidth, cy = mRotationCenterY * mHeight;
		final float dx = pP[0] - cx, dy = pP[1] - cy;
		pP[0] = cx + dx * cos - dy * sin;
		pP[1] = cy + dx * sin + dy * cos;
	}

	// Handlers and modifiers
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
	public void registerEntityModifier(final IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }
	public int getEntityModifierCount() { return mEntityModifiers.size(); }

	// Update: modifiers, then handlers, then children; each over a snapshot, skipping what was removed meanwhile.
	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!mEntityModifiers.isEmpty()) {
			for (final IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
				if (mEntityModifiers.contains(modifier)) {
					modifier.onUpdate(pSecondsElapsed, this);
					if (modifier.isFinished()) {
						mEntityModifiers.remove(modifier);
					}
				}
			}
		}
		if (!mUpdateHandlers.isEmpty()) {
			for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
				if (mUpdateHandlers.contains(handler)) {
					handler.onUpdate(pSecondsElapsed);
				}
			}
		}
		if (!mChildren.isEmpty()) {
			for (final IEntity child : mChildren.toArray(new IEntity[0])) {
				if (child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	// As AndEngine: restores the defaults, resets entity modifiers and children.
	public void reset() {
		mVisible = true;
		mCullingEnabled = false;
		mIgnoreUpdate = false;
		mRotation = 0;
		mScaleX = mScaleY = 1;
		mRed = mGreen = mBlue = mAlpha = 1;
		for (final IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
			modifier.reset();
		}
		for (final IEntity child : mChildren.toArray(new IEntity[0])) {
			child.reset();
		}
	}
}
