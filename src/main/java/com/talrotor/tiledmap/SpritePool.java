/*
 * Hands out sprites of one texture region, reusing recycled ones instead of creating new ones. A
 * newly allocated sprite is attached to the given scene. Recycling hides it, moves it off screen
 * and stops its updates. ObtainSprite takes a sprite from the pool, resets it, then shows it at
 * the requested position.
 */
package com.talrotor.tiledmap;

import com.crazyarcheryac.activity.GameActivity;
import com.talrotor.base.BaseScene;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.MainMenuScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite> {

	private ITextureRegion mTextureRegion;
	protected final GameActivity mParent;
	private BaseScene mScene;

	public SpritePool(ITextureRegion pTextureRegion, GameActivity pParent, GameScene pScene) {
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = pScene;
	}
	
	public SpritePool(ITextureRegion pTextureRegion, GameActivity pParent, MainMenuScene pScene) {
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = pScene;
	}
	
	@Override
	public synchronized Sprite obtainPoolItem() {
		Sprite lStaticSprite = super.obtainPoolItem();
		lStaticSprite.reset();
		return lStaticSprite;
	}

	@Override
	public synchronized void recyclePoolItem(Sprite pItem) {
		pItem.setVisible(false);
		// Moving the sprite off screen keeps it out of view even though it stays attached to the
		// scene.
		pItem.setPosition(-1000f, -1000f);
		pItem.setIgnoreUpdate(true);
		super.recyclePoolItem(pItem);
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		// Each sprite is attached here once, and recycling never detaches it, so pooled sprites
		// remain children of the scene.
		final Sprite mSpriteStatic = new Sprite(0f, 480f, mTextureRegion, ResourcesManager.getInstance().vbom);
		mScene.attachChild(mSpriteStatic);
		mSpriteStatic.setZIndex(1);
		mSpriteStatic.setVisible(true);
		return mSpriteStatic;
	}
	
	public Sprite ObtainSprite(float x,float y){
		Sprite sprite =obtainPoolItem();
		// Undoes the update and visibility flags that recyclePoolItem set.
		sprite.setIgnoreUpdate(false);
		sprite.setVisible(true);
		sprite.setPosition(x, y);
  		return sprite;
	}

}
