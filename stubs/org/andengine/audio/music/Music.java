// Stand-in for AndEngine's Music: no MediaPlayer, it keeps the player's state only.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;

	public void play() {
		this.mPlaying = true;
	}

	public void pause() {
		this.mPlaying = false;
	}

	/** Like MediaPlayer.start(): plays from wherever it is. */
	public void resume() {
		this.mPlaying = true;
	}

	/**
	 * Only pause clears this; no track ever ends here, unlike a MediaPlayer without looping.
	 */
	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
