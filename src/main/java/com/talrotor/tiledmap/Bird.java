/*
 * Animated bird with a lifetime clock. When update is polled, it marks the bird dead once lifeTime
 * milliseconds of wall-clock time have passed since the last reset. For example, with the default
 * 25000 a bird reset at t is dead from the first update at or after t + 25000. renewTime restarts
 * only the clock and leaves dead and hited as they are.
 */
package com.talrotor.tiledmap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Pooled flying bird. Its lifetime is measured from the last renewTime/restDead and, like
 * Medicine, only takes effect when update is polled.
 */
public class Bird extends AnimatedSprite {

	private boolean dead = false;
	private boolean hited = false;
	private long lifeTime = 25000L;
	private long creationTime = System.currentTimeMillis();

	public Bird(float px, float py, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
	}

	public void update(){
		if(System.currentTimeMillis()-creationTime>=lifeTime){
			dead = true;
		}
	}
	public void setHited(){
		hited = true;
	}
	public boolean isHited(){
		return hited;
	}
	public boolean isDead(){
		return dead;
	}

	/**
	 * Clears both flags and restarts the clock, so a pooled bird can fly again.
	 */
	public void restDead(){
		dead = false;
		hited = false;
		creationTime = System.currentTimeMillis();
	}
	public void renewTime(){
		creationTime = System.currentTimeMillis();
	}

	public void setLifeTime(int time){
		lifeTime = time;
	}
}
