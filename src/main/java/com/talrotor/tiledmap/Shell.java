/*
 * A sprite that expires after a random lifetime. lifeTime is (nextInt(7)+3)*500, which gives 1500
 * to 4500 ms in 500 ms steps. For example, nextInt returning 2 gives 5*500 = 2500 ms. update()
 * sets dead once that time has passed since creationTime.
 */
package com.talrotor.tiledmap;

import java.util.Random;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Shell extends Sprite {
	
	private Random random = new Random();
	private boolean dead = false;
	private long lifeTime = (random.nextInt(7)+3)*500;
	private long creationTime = System.currentTimeMillis();
	
	public Shell(float px,float py,ITextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager){
		super(px, py, textureRegion,pVertexBufferObjectManager);
	}
	
	public void update(){
		if(System.currentTimeMillis()-creationTime>=lifeTime){
			dead = true;
		}
	}
	
	public void setDead(){
		dead = true;
	}
	public boolean isDead(){
		return dead;
	}
	
	/**
	 * Clears only the dead flag. Unless renewTime is also called, the next update() sets dead
	 * again as soon as the old lifetime has elapsed.
	 */
	public void restDead(){
		dead = false;
	}
	public void renewTime(){
		creationTime = System.currentTimeMillis();
	}
	
	public void setLifeTime(int time){
		lifeTime = time;
	}
}
