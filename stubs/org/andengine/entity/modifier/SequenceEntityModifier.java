// Stand-in for AndEngine's SequenceEntityModifier: children one after the other, leftover time passed on.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(0, null);
		mModifiers = pEntityModifiers;
		for (final IEntityModifier modifier : pEntityModifiers) {
			mDuration += modifier.getDuration();
		}
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float remaining = pSecondsElapsed;
		while (!mFinished) {
			final IEntityModifier current = mModifiers[mCurrentIndex];
			remaining -= current.onUpdate(remaining, pItem);
			if (!current.isFinished()) {
				break;
			}
			if (++mCurrentIndex == mModifiers.length) {
				onModifierFinished(pItem);
			} else if (remaining <= 0) {
				break;
			}
		}
		mSecondsElapsed += pSecondsElapsed - remaining;
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentIndex = 0;
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
