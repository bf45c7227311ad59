package com.talrotor.tiledmap;

import com.crazyarcheryac.activity.GameActivity;
import com.talrotor.base.BaseScene;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of Bird sprites. Pooled birds stay attached to the scene; recycling only hides and parks
 * them, it never detaches them.
 */
public class BirdSpritePool extends GenericPool<Bird>{
	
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
		 Bird bullet = super.obtainPoolItem();
			bullet.reset();
	        return bullet;
	}
	
	@Override
	public synchronized void recyclePoolItem(Bird bullet){
		bullet.setVisible(false);
		bullet.setPosition(-200,-200);
		bullet.setIgnoreUpdate(true);
		bullet.clearEntityModifiers();
		super.recyclePoolItem(bullet);
	}

	@Override
	protected Bird onAllocatePoolItem() {
		// Each bird gets its own deep copy of the region rather than sharing mTextureRegion.
		Bird bullet = new Bird(0, 0, mTextureRegion.deepCopy(),ResourcesManager.getInstance().vbom);
		bullet.setCullingEnabled(true);
		// Attached once, at allocation, to the scene's last child.
		mScene.getLastChild().attachChild(bullet);
		bullet.setZIndex(9);
		return bullet;
	}

	public Bird obtainNinjaSprite(final float pX, final float pY){
		Bird bs = obtainPoolItem();
		bs.setIgnoreUpdate(false);
		bs.setVisible(true);
		// Restarts the bird's clock and clears its dead flag, so a reused bird is not still
		// counted as expired from its last use.
		bs.renewTime();
		bs.restDead();
		bs.animate(100L,true);
	
		bs.setPosition(pX, pY);
		
		return bs;
	}
	
}
