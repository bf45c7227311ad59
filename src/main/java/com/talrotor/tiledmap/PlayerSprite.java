/*
 * An animated player sprite that holds a life count (starting at 3, with maxLife 3) and a dead
 * flag, both changed only through the setters below.
 */
package com.talrotor.tiledmap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PlayerSprite extends AnimatedSprite {

	private int life = 3;
	private int maxLife = 3;
	
	private boolean dead = false;
	public PlayerSprite(float px, float py, ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
	}
	
	public void update(){
		
	}
	public void setDead(){
		dead = true;
	}
	public boolean isDead(){
		return dead;
	}
	
	public void restDead(){
		dead = false;
	}
	public void renewTime(){

	}
	
	/**
	 * Stores any value, including one above getMaxLife or below zero; the medicine pickup adds one
	 * with no check.
	 */
	public void setLife(int t){
		life = t;
	}
	public int getLife(){
		return life;
	}
	public int getMaxLife(){
		return maxLife;
	}

}
