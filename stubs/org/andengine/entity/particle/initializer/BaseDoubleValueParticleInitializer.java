// Stand-in for AndEngine's BaseDoubleValueParticleInitializer: initializes nothing.
package org.andengine.entity.particle.initializer;

/**
 * Drops the B range here, which AndEngine's initializer stores.
 */
public abstract class BaseDoubleValueParticleInitializer<T> extends BaseSingleValueParticleInitializer<T> {
	public BaseDoubleValueParticleInitializer(final float pMinValueA, final float pMaxValueA, final float pMinValueB, final float pMaxValueB) {
		super(pMinValueA, pMaxValueA);
	}
}
