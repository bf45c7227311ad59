// Stand-in for AndEngine's RectangleParticleEmitter: emits nothing.
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter implements IParticleEmitter {
	/**
	 * Ignores its arguments here, while AndEngine's emitter keeps them.
	 */
	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
	}
}
