// Stand-in for AndEngine's MathUtils: the angle conversions only.
package org.andengine.util.math;

public final class MathUtils {
	private static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
	private static final float RAD_TO_DEG = (float) (180.0 / Math.PI);

	private MathUtils() {
	}

	public static float degToRad(final float pDegree) {
		return DEG_TO_RAD * pDegree;
	}

	public static float radToDeg(final float pRad) {
		return RAD_TO_DEG * pRad;
	}
}
