// Stand-in for AndEngine's RatioResolutionPolicy: keeps the ratio only.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pRatioWidth, final float pRatioHeight) {
		mRatio = pRatioWidth / pRatioHeight;
	}

	public float getRatio() { return mRatio; }
}
