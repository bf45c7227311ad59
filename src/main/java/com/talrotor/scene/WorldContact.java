/*
 * Box2D contact listener that detects an arrow touching a wall and reports it to the GameScene as
 * a miss. Each body's user data is a HashMap<String,String> whose "type" entry isTouching compares
 * in either order. GameScene's iscontacted and ismissed flags gate the handling so that one hit is
 * processed once.
 */
package com.talrotor.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.crazyarcheryac.activity.GameActivity;

import java.util.HashMap;

public class WorldContact implements ContactListener  {

	protected final GameActivity mParent;
	protected final GameScene mGame;

	public WorldContact(GameActivity pParent,GameScene pGame) {
		super();

		this.mParent = pParent;
		this.mGame = pGame;
	}
	/**
	 * The pair matches in either order, e.g. A "arr" and B "wall" match expected "wall" and "arr";
	 * a null type returns false, and the fixtures must also be touching.
	 */
	public boolean isTouching(Contact c, String actualA, String expectedA, String actualB, String expectedB) 
	{
		if (actualA == null || actualB == null)
			return false;
		if ((actualB.equals(expectedA) && actualA.equals(expectedB)) || (actualA.equals(expectedA) && actualB.equals(expectedB))) 
		{
			if (c.isTouching()) 
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Body A is checked first, so A's value wins when both bodies have the key; null means neither
	 * has it.
	 */
	public String findUserData(HashMap<String, String> userDataA,HashMap<String, String> userDataB, String key) {
		if (userDataA.containsKey(key))
			return userDataA.get(key);
		else if (userDataB.containsKey(key))
			return userDataB.get(key);
		return null;
	}

	public void beginContact(Contact contact) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> userDataA = (HashMap<String, String>) (contact.getFixtureA().getBody().getUserData());
		@SuppressWarnings("unchecked")
		HashMap<String, String> userDataB = (HashMap<String, String>) (contact.getFixtureB().getBody().getUserData());
       
	
		
		
		
		    // Both flags are set on a hit, so later contacts are ignored while either stays true;
		    // then the miss text, arrow count and bow reset run in that order.
		    if(!mGame.iscontacted && !mGame.ismissed){
		    if (isTouching(contact, userDataA.get("type"), "wall", userDataB.get("type"), "arr")) {	    	
			    	 mGame.iscontacted=true;
				     mGame.ismissed = true;
				     mGame.showMissText();
				     mGame.killArrCount();
				     mGame.resetBow();	     
						}						
				
			
			}
	
}

	public void endContact(Contact contact) {
		
	}

	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
