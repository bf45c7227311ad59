// Stand-in for AndEngine's value span modifiers: maps eased progress to values; the end value is set exactly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SpanEntityModifier extends EntityModifier {
	private final IEaseFunction mEaseFunction;

	protected SpanEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		super(pDuration, null);
		mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	// pPercentage is 1 exactly at the end.
	protected abstract void onSetValue(IEntity pItem, float pPercentage);

	protected static float lerp(final float pFrom, final float pTo, final float pPercentage) {
		return pPercentage == 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	protected void onModifierStarted(final IEntity pItem) {
		onSetValue(pItem, mEaseFunction.getPercentage(0, mDuration));
		super.onModifierStarted(pItem);
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float used = Math.max(0, Math.min(pSecondsElapsed, mDuration - mSecondsElapsed));
		mSecondsElapsed += used;
		if (mSecondsElapsed >= mDuration) {
			mSecondsElapsed = mDuration;
			onSetValue(pItem, 1);
			onModifierFinished(pItem);
		} else {
			onSetValue(pItem, mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		}
		return used;
	}
}
