// Stand-in for AndEngine's BaseDoubleValueParticleInitializer: keeps two value ranges.
package org.andengine.entity.particle.initializer;

public abstract class BaseDoubleValueParticleInitializer<T> extends BaseSingleValueParticleInitializer<T> {
	public final float mMinValueB;
	public final float mMaxValueB;

	public BaseDoubleValueParticleInitializer(final float pMinValueA, final float pMaxValueA, final float pMinValueB, final float pMaxValueB) {
		super(pMinValueA, pMaxValueA);
		this.mMinValueB = pMinValueB;
		this.mMaxValueB = pMaxValueB;
	}
}
