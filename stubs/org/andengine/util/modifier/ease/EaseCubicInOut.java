// Stand-in for AndEngine's EaseCubicInOut (Penner's curve).
package org.andengine.util.modifier.ease;

public class EaseCubicInOut implements IEaseFunction {
	private static final EaseCubicInOut INSTANCE = new EaseCubicInOut();

	public static EaseCubicInOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		float t = EaseLinear.progress(pSecondsElapsed, pDuration);
		t *= 2;
		if (t < 1) {
			return 0.5f * t * t * t;
		}
		t -= 2;
		return 0.5f * (t * t * t + 2);
	}
}
