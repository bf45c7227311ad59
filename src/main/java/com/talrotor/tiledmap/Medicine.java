/*
 * A sprite with an expiry clock and a hit flag. update() marks it dead once lifeTime milliseconds
 * have passed since creationTime, by default 7000 ms. restDead revives it fully: it clears both
 * flags and restarts the clock. renewTime restarts only the clock.
 */
package com.talrotor.tiledmap;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Medicine extends Sprite {
	
	private Random random = new Random();
	private boolean dead = false;
	private boolean hited = false;
	private long lifeTime = 7000L;
	/**
	 * The clock starts when the object is constructed, not when it is first shown; renewTime or
	 * restDead restart it.
	 */
	private long creationTime = System.currentTimeMillis();
	
	public Medicine(float px,float py,ITextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager){
		super(px, py, textureRegion,pVertexBufferObjectManager);
	}
	
	public void update(){
		// Elapsed time is checked only when update() is called, so death is noticed on the first
		// call at or after 7000 ms (by default).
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
	public void setDead(){
		dead = true;
	}
	public boolean isDead(){
		return dead;
	}
	
	public void restDead(){
		dead = false;
		hited = false;
		creationTime = System.currentTimeMillis();
	}
	public void renewTime(){
		creationTime = System.currentTimeMillis();
	}
	
	/**
	 * The int widens to long; the new value applies to the clock already running.
	 */
	public void setLifeTime(int time){
		lifeTime = time;
	}
}
