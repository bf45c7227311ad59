// Stand-in for AndEngine's RatioResolutionPolicy: no surface to size.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	/**
	 * Both ratios are dropped; AndEngine's keeps them to measure the view.
	 */
	public RatioResolutionPolicy(final float pRatioWidth, final float pRatioHeight) {
	}
}
