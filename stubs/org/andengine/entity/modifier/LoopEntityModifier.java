// Stand-in for AndEngine's LoopEntityModifier: repeats its child pLoopCount times (-1: forever).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private final ILoopEntityModifierListener mLoopListener;
	private int mLoop;
	private boolean mLoopStartedFired;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this(null, LOOP_CONTINUOUS, null, pEntityModifier);
	}

	public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount, final ILoopEntityModifierListener pLoopEntityModifierListener, final IEntityModifier pEntityModifier) {
		// For a continuous loop this stub reports a duration of -1, while AndEngine's LoopModifier
		// reports positive infinity.
		super(pLoopCount == LOOP_CONTINUOUS ? -1 : pEntityModifier.getDuration() * pLoopCount, pEntityModifierListener);
		mModifier = pEntityModifier;
		mLoopCount = pLoopCount;
		mLoopListener = pLoopEntityModifierListener;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mLoopCount == 0) {
			onModifierFinished(pItem);
			return 0;
		}
		float remaining = pSecondsElapsed;
		do {
			if (!mLoopStartedFired) {
				mLoopStartedFired = true;
				if (mLoopListener != null) {
					mLoopListener.onLoopStarted(this, mLoop, mLoopCount);
				}
			}
			final float used = mModifier.onUpdate(remaining, pItem);
			remaining -= used;
			if (mModifier.isFinished()) {
				if (mLoopListener != null) {
					mLoopListener.onLoopFinished(this, mLoop, mLoopCount);
				}
				mLoop++;
				mLoopStartedFired = false;
				if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
					onModifierFinished(pItem);
				} else {
					mModifier.reset();
				}
			}
			if (used <= 0) {
				break; // nothing moved (zero elapsed or zero-length child): stop for this tick
			}
		} while (remaining > 0 && !mFinished);
		final float consumed = pSecondsElapsed - remaining;
		mSecondsElapsed += consumed;
		return mLoopCount == LOOP_CONTINUOUS ? pSecondsElapsed : consumed;
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mLoopStartedFired = false;
		mModifier.reset();
	}

	public interface ILoopEntityModifierListener {
		void onLoopStarted(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);
		void onLoopFinished(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);
	}
}
