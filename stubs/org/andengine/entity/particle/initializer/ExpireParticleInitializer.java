// Stand-in for AndEngine's ExpireParticleInitializer: keeps its values.
package org.andengine.entity.particle.initializer;

public class ExpireParticleInitializer<T> extends BaseSingleValueParticleInitializer<T> {
	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
		super(pMinLifeTime, pMaxLifeTime);
	}
}
