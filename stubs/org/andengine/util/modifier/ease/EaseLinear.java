// Stand-in for AndEngine's EaseLinear.
package org.andengine.util.modifier.ease;

public class EaseLinear implements IEaseFunction {
	private static final EaseLinear INSTANCE = new EaseLinear();

	public static EaseLinear getInstance() { return INSTANCE; }

	// Progress 0..1 (1 when the duration is 0).
	static float progress(final float pSecondsElapsed, final float pDuration) {
		// AndEngine divides without this guard, so a zero duration gives NaN or infinity there
		// instead of 1.
		return pDuration <= 0 ? 1 : pSecondsElapsed / pDuration;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return progress(pSecondsElapsed, pDuration);
	}
}
