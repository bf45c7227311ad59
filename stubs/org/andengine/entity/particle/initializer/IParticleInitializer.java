// Stand-in for AndEngine's IParticleInitializer: a marker type; no particle is initialised.
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
