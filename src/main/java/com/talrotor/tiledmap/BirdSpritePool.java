/*
 * Keeps a reusable set of animated bird sprites on top of AndEngine's GenericPool so birds are not
 * created and discarded during play. A new bird is built only when the pool is empty; it gets its
 * own copy of the texture region and is attached to the scene's last child once, for good.
 * Recycling hides a bird, moves it to (-200,-200), stops its updates and clears its modifiers, but
 * leaves it attached. obtainBirdSprite reverses that and places the bird at the requested point.
 */
package com.talrotor.tiledmap;

import com.crazyarcheryac.activity.GameActivity;
import com.talrotor.base.BaseScene;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BirdSpritePool extends GenericPool<Bird>{
	
	/**
	 * Source for every bird; the constructor rejects null, so onAllocatePoolItem can call deepCopy
	 * on it without a check.
	 */
	private ITiledTextureRegion mTextureRegion;
	protected final GameActivity mParent;
	private BaseScene mScene;
	
	public BirdSpritePool(ITiledTextureRegion pTextureRegion,GameActivity pParent,GameScene pScene){
		if(pTextureRegion == null){
			throw new IllegalArgumentException("The texture region must not be NULL");
		}
		mTextureRegion = pTextureRegion ;
		mParent = pParent;
		mScene = pScene;
	}
	
	@Override
	public synchronized Bird obtainPoolItem() {
		 // GenericPool returns a recycled bird if one exists, otherwise calls onAllocatePoolItem;
		 // reset() then clears the entity state left from its last use.
		 Bird bird = super.obtainPoolItem();
			bird.reset();
	        return bird;
	}
	
	@Override
	public synchronized void recyclePoolItem(Bird bird){
		// The bird stays attached to its layer, so hiding it, parking it off to one side and
		// ignoring updates keep it from drawing or animating while it waits in the pool.
		bird.setVisible(false);
		bird.setPosition(-200,-200);
		bird.setIgnoreUpdate(true);
		bird.clearEntityModifiers();
		super.recyclePoolItem(bird);
	}

	@Override
	protected Bird onAllocatePoolItem() {
		// Allocation runs only when the pool has no free bird, so each bird is attached to the
		// scene's last child exactly once and never detached by this class.
		Bird bird = new Bird(0, 0, mTextureRegion.deepCopy(),ResourcesManager.getInstance().vbom);
		bird.setCullingEnabled(true);
		mScene.getLastChild().attachChild(bird);
		bird.setZIndex(9);
		return bird;
	}

	/**
	 * Entry point for callers: pulls a bird, turns updates and visibility back on, resets its
	 * timers and dead flag, then loops the animation at 100 ms per frame before placing it at (pX,
	 * pY).
	 */
	public Bird obtainBirdSprite(final float pX, final float pY){
		Bird bird = obtainPoolItem();
		bird.setIgnoreUpdate(false);
		bird.setVisible(true);
		bird.renewTime();
		bird.restDead();
		bird.animate(100L,true);
	
		bird.setPosition(pX, pY);
		
		return bird;
	}
	
}
