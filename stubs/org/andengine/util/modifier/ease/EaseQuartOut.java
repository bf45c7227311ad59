// Stand-in for AndEngine's EaseQuartOut (Penner's curve).
package org.andengine.util.modifier.ease;

public class EaseQuartOut implements IEaseFunction {
	private static final EaseQuartOut INSTANCE = new EaseQuartOut();

	public static EaseQuartOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		float t = EaseLinear.progress(pSecondsElapsed, pDuration);
		t -= 1;
		return 1 - t * t * t * t;
	}
}
