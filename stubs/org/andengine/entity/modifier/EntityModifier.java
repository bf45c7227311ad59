// Stand-in for AndEngine's EntityModifier: duration, elapsed time, finished flag and the start/finish listener.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	protected final IEntityModifierListener mEntityModifierListener;
	protected float mDuration, mSecondsElapsed;
	protected boolean mStarted, mFinished;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
		mDuration = pDuration;
		mEntityModifierListener = pEntityModifierListener;
	}

	@Override public float getDuration() { return mDuration; }
	@Override public boolean isFinished() { return mFinished; }

	// A finished modifier uses no time; the first update starts it.
	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			onModifierStarted(pItem);
		}
		return onManagedUpdate(pSecondsElapsed, pItem);
	}

	protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = mFinished = false;
	}

	protected void onModifierStarted(final IEntity pItem) {
		mStarted = true;
		if (mEntityModifierListener != null) {
			mEntityModifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final IEntity pItem) {
		mFinished = true;
		if (mEntityModifierListener != null) {
			mEntityModifierListener.onModifierFinished(this, pItem);
		}
	}
}
