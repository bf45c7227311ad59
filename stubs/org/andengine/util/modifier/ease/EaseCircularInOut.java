// Stand-in for AndEngine's EaseCircularInOut (Penner's curve).
package org.andengine.util.modifier.ease;

public class EaseCircularInOut implements IEaseFunction {
	private static final EaseCircularInOut INSTANCE = new EaseCircularInOut();

	public static EaseCircularInOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		float t = EaseLinear.progress(pSecondsElapsed, pDuration);
		t *= 2;
		if (t < 1) {
			return (float) (-0.5 * (Math.sqrt(1 - t * t) - 1));
		}
		t -= 2;
		return (float) (0.5 * (Math.sqrt(1 - t * t) + 1));
	}
}
