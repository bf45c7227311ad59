// Stand-in for AndEngine's BaseSingleValueParticleInitializer: initializes nothing.
package org.andengine.entity.particle.initializer;

/**
 * Ignores both values here, which AndEngine's initializer stores.
 */
public abstract class BaseSingleValueParticleInitializer<T> implements IParticleInitializer<T> {
	public BaseSingleValueParticleInitializer(final float pMinValue, final float pMaxValue) {
	}
}
