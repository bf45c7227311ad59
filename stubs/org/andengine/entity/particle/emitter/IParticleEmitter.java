// Stand-in for AndEngine's IParticleEmitter: a marker type; nothing is emitted.
package org.andengine.entity.particle.emitter;

/**
 * Declares nothing here, while AndEngine's emitter declares getPositionOffset.
 */
public interface IParticleEmitter {
}
