// Stand-in for AndEngine's ScaleParticleInitializer: keeps its values.
package org.andengine.entity.particle.initializer;

public class ScaleParticleInitializer<T> extends BaseSingleValueParticleInitializer<T> {
	public ScaleParticleInitializer(final float pMinScale, final float pMaxScale) {
		super(pMinScale, pMaxScale);
	}
}
