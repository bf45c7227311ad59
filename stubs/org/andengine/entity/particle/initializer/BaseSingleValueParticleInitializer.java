// Stand-in for AndEngine's BaseSingleValueParticleInitializer: keeps a value range.
package org.andengine.entity.particle.initializer;

public abstract class BaseSingleValueParticleInitializer<T> implements IParticleInitializer<T> {
	public final float mMinValue;
	public final float mMaxValue;

	public BaseSingleValueParticleInitializer(final float pMinValue, final float pMaxValue) {
		this.mMinValue = pMinValue;
		this.mMaxValue = pMaxValue;
	}
}
