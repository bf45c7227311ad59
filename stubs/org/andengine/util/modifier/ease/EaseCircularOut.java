// Stand-in for AndEngine's EaseCircularOut (Penner's curve).
package org.andengine.util.modifier.ease;

public class EaseCircularOut implements IEaseFunction {
	private static final EaseCircularOut INSTANCE = new EaseCircularOut();

	public static EaseCircularOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		float t = EaseLinear.progress(pSecondsElapsed, pDuration);
		t -= 1;
		return (float) Math.sqrt(1 - t * t);
	}
}
