// Stand-in for AndEngine's EaseElasticOut (Penner's curve).
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	public static EaseElasticOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		float t = EaseLinear.progress(pSecondsElapsed, pDuration);
		// Progress below 0 or above 1 is clamped here, while AndEngine tests only for exactly 0
		// and 1.
		if (t <= 0 || t >= 1) {
			return t <= 0 ? 0 : 1;
		}
		final float p = pDuration * 0.3f, s = p / 4;
		return 1 + (float) (Math.pow(2, -10 * t) * Math.sin((t * pDuration - s) * 2 * Math.PI / p));
	}
}
