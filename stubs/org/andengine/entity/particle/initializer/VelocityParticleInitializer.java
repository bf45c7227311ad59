// Stand-in for AndEngine's VelocityParticleInitializer: keeps its values.
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer<T> extends BaseDoubleValueParticleInitializer<T> {
	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		super(pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY);
	}
}
