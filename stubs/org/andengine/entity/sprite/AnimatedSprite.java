// Stand-in for AndEngine's AnimatedSprite (GLES2-AnchorCenter): frame index stepping only, no drawing.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private boolean mAnimationRunning, mAnimationLooping;
	private long mFrameDuration;
	private float mAnimationProgress;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public ITiledTextureRegion getTiledTextureRegion() { return (ITiledTextureRegion) mTextureRegion; }
	public int getTileCount() { return getTiledTextureRegion().getTileCount(); }
	public int getCurrentTileIndex() { return mCurrentTileIndex; }
	public void setCurrentTileIndex(final int pCurrentTileIndex) { mCurrentTileIndex = pCurrentTileIndex; }
	public boolean isAnimationRunning() { return mAnimationRunning; }

	public void animate(final long pFrameDurationEach) {
		animate(pFrameDurationEach, true);
	}

	// Runs all tiles from the first; when not looping it stops on the last one.
	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		mFrameDuration = Math.max(1, pFrameDurationEach);
		mAnimationLooping = pLoop;
		mAnimationProgress = 0;
		mCurrentTileIndex = 0;
		mAnimationRunning = true;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) {
			mAnimationProgress += pSecondsElapsed;
			final int tileCount = Math.max(1, getTileCount());
			final long frame = (long) (mAnimationProgress * 1000 / mFrameDuration);
			if (!mAnimationLooping && frame >= tileCount) {
				mCurrentTileIndex = tileCount - 1;
				mAnimationRunning = false;
			} else {
				mCurrentTileIndex = (int) (frame % tileCount);
			}
		}
	}
}
