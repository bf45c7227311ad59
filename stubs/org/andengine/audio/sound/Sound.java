// Stand-in for AndEngine's Sound: no SoundPool, it keeps volume, rate and a play count.
package org.andengine.audio.sound;

public class Sound {
	private float mVolume = 1;
	private float mRate = 1;
	private int mPlayCount;

	/**
	 * Only counts; AndEngine's Sound plays through a SoundPool.
	 */
	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void setRate(final float pRate) {
		this.mRate = pRate;
	}
}
