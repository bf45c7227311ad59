// Stand-in for AndEngine's RotationParticleInitializer: keeps its values.
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer<T> extends BaseSingleValueParticleInitializer<T> {
	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		super(pMinRotation, pMaxRotation);
	}
}
