// Stand-in for AndEngine's FixedStepPhysicsWorld (Box2D extension): steps of 1 / steps per second.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private static final int MAXIMUM_STEPS_PER_UPDATE = 5;

	private final float mTimeStep;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mTimeStep = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mDisposed) {
			return; // a native step on a disposed world would crash the VM
		}
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while (this.mSecondsElapsedAccumulator >= this.mTimeStep && steps < MAXIMUM_STEPS_PER_UPDATE) {
			this.mWorld.step(this.mTimeStep, this.mVelocityIterations, this.mPositionIterations);
			this.mSecondsElapsedAccumulator -= this.mTimeStep;
			steps++;
		}
		// The cap of five steps and this backlog cut are fixed in this stub, while AndEngine's
		// version takes the maximum as an argument and keeps the remainder.
		if (steps == MAXIMUM_STEPS_PER_UPDATE) {
			// Drop the backlog a long tick left, so the world does not race to catch up.
			this.mSecondsElapsedAccumulator = Math.min(this.mSecondsElapsedAccumulator, this.mTimeStep);
		}
		this.mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mSecondsElapsedAccumulator = 0;
	}
}
