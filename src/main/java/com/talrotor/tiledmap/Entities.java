/*
 * Turns typed objects from map data into scene content. addEntity picks a builder by the type
 * string; the builder creates sprites, invisible rectangles or a static physics wall, converts the
 * map position with TransferPosition and attaches the result to the scene's first or last child.
 * Each result is stored in a public field of the GameScene, where the game logic reaches it. The
 * static userData map is replaced at the start of every addEntity call and filled by addWall
 * before it is set on the wall body.
 */
package com.talrotor.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.crazyarcheryac.activity.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class Entities {

	/**
	 * Set to null before each dispatch; addEntity tags it with the type only if it is non-null
	 * after the builder returns.
	 */
	private static Body body;
	/**
	 * A fresh map per addEntity call, so each wall body holds its own map and does not share one
	 * instance with earlier walls.
	 */
	private static HashMap<String, String> userData;
	/**
	 * Declared as Object but holding strings, so pType.equals(...) in addEntity compares string
	 * contents, not references.
	 */
	public static final Object LEVEL_TYPE_WALL = "wall";
	public static final Object LEVEL_TYPE_BOW = "bow";
	public static final Object LEVEL_TYPE_GOALPLAYER = "goalplayer";
	public static final Object LEVEL_TYPE_APPLE = "apple";
	public static final Object LEVEL_TYPE_HEAD = "head";
	public static final Object LEVEL_TYPE_BRAIN = "brain";
	public static final Object LEVEL_TYPE_BODY = "body";
	public static final Object LEVEL_TYPE_LEG = "leg";
	public static final Object LEVEL_TYPE_FOOT = "foot";
	public static final Object LEVEL_TYPE_MEDICAL = "medical";
	public static final Object LEVEL_TYPE_PLAYER3 = "player3";


    
    /**
     * An empty type is skipped. A type that matches no constant falls through every branch and
     * adds nothing. A null type throws NullPointerException at the first equals call.
     */
    public static void addEntity(final GameActivity pParent, GameScene pScene, int pX, int pY, int pWidth, int pHeight, String pType, Float mapWidth, Float mapHeight, HashMap<String, String> pProperties)
    {
        if (!pType.equals("")) {
            body = null;
            // Must exist before dispatch, because addWall writes its "type" entry into this map
            // and attaches it to the wall body.
            userData = new HashMap<String, String>();

            if (pType.equals(LEVEL_TYPE_WALL)) {
                addWall(pScene, pX, pY, pWidth, pHeight, pProperties);
            } else if (pType.equals(LEVEL_TYPE_BOW)) {
            	addBow(pScene, pX, pY, pWidth, pHeight, pProperties);
            } else if (pType.equals(LEVEL_TYPE_GOALPLAYER)) {
            	addGoalPlayer(pScene, pX, pY, pWidth, pHeight, pProperties);
            } else if (pType.equals(LEVEL_TYPE_APPLE)) {
            	addApple(pScene, pX, pY, pWidth, pHeight, pProperties);
            } else if (pType.equals(LEVEL_TYPE_HEAD)) {
            	addHead(pScene, pX, pY, pWidth, pHeight, pProperties);
            } else if (pType.equals(LEVEL_TYPE_BRAIN)) {
            	addBrain(pScene, pX, pY, pWidth, pHeight, pProperties);
            } else if (pType.equals(LEVEL_TYPE_BODY)) {
            	addBody(pScene, pX, pY, pWidth, pHeight, pProperties);
            } else if (pType.equals(LEVEL_TYPE_LEG)) {
            	addLeg(pScene, pX, pY, pWidth, pHeight, pProperties);
            } else if (pType.equals(LEVEL_TYPE_FOOT)) {
            	addFoot(pScene, pX, pY, pWidth, pHeight, pProperties);
            } else if (pType.equals(LEVEL_TYPE_MEDICAL)) {
            	addMedical(pScene, pX, pY, pWidth, pHeight, pProperties);
            } else if (pType.equals(LEVEL_TYPE_PLAYER3)) {
            	addPlayer3(pScene, pX, pY, pWidth, pHeight, pProperties);
            }

            // A type whose builder leaves body null gets no user data at this point.
            if (body != null) {
                userData.put("type", pType);
                body.setUserData(userData);
            }
        }
    }
	
    

    /**
     * Creates the looping target player and eight dead-state sprites, all kept on the scene. Each
     * dead sprite starts at the same map point and goes through TransferPosition. It is then
     * shifted by a fixed offset, and the sprites are attached hidden. Showing them later only
     * needs a visibility change.
     */
    @SuppressWarnings("static-access")
	private static void addGoalPlayer(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
    	
    	pScene.mGoalPlayer = new PlayerSprite(pX,pY,ResourcesManager.getInstance().mGoalPlayerRegion, ResourcesManager.getInstance().vbom);
    	TransferPosition(pScene.mGoalPlayer);
    	pScene.getLastChild().attachChild(pScene.mGoalPlayer);
    	// animate(long) loops through every tile, showing each for 220 ms.
    	pScene.mGoalPlayer.animate(220L);
    	
    	pScene.mDeadFace = new AnimatedSprite(pX,pY,ResourcesManager.getInstance().mDeadFaceRegion,ResourcesManager.getInstance().vbom);
    	pScene.mDeadBreast = new AnimatedSprite(pX,pY,ResourcesManager.getInstance().mDeadBreastRegion,ResourcesManager.getInstance().vbom);
    	pScene.mDeadLeftEye = new AnimatedSprite(pX,pY,ResourcesManager.getInstance().mDeadLeftEyeRegion,ResourcesManager.getInstance().vbom);
    	pScene.mDeadBody = new AnimatedSprite(pX,pY,ResourcesManager.getInstance().mDeadBodyRegion,ResourcesManager.getInstance().vbom);
    	pScene.mDeadStomach = new AnimatedSprite(pX,pY,ResourcesManager.getInstance().mDeadStomachRegion,ResourcesManager.getInstance().vbom);
    	pScene.mDeadLeg = new AnimatedSprite(pX,pY,ResourcesManager.getInstance().mDeadLegRegion,ResourcesManager.getInstance().vbom);
    	pScene.mDeadLeftFoot = new AnimatedSprite(pX,pY,ResourcesManager.getInstance().mDeadLeftFootRegion,ResourcesManager.getInstance().vbom);
    	pScene.mDeadBrain = new AnimatedSprite(pX,pY,ResourcesManager.getInstance().mDeadBrainRegion,ResourcesManager.getInstance().vbom);
    	
    	// Each part is converted with its own width and height, so parts of different sizes get
    	// different centres even though they start at the same map point.
    	TransferPosition(pScene.mDeadFace);
    	TransferPosition(pScene.mDeadBreast);
    	TransferPosition(pScene.mDeadLeftEye);
    	TransferPosition(pScene.mDeadBody);
    	TransferPosition(pScene.mDeadStomach);
    	TransferPosition(pScene.mDeadLeg);
    	TransferPosition(pScene.mDeadLeftFoot);
    	TransferPosition(pScene.mDeadBrain);
    	
    	// Offsets are applied after conversion, so they are in scene units. For example, the
    	// stomach ends 125 to the left and 5 lower in y than its converted centre, while the left
    	// eye and left foot move only in y.
    	pScene.mDeadFace.setPosition(pScene.mDeadFace.getX() - 50,pScene.mDeadFace.getY() + 10);
    	pScene.mDeadBreast.setPosition(pScene.mDeadBreast.getX() - 40,pScene.mDeadBreast.getY() + 10);
    	pScene.mDeadLeftEye.setPosition(pScene.mDeadLeftEye.getX(),pScene.mDeadLeftEye.getY() + 10);
    	pScene.mDeadBody.setPosition(pScene.mDeadBody.getX() - 50,pScene.mDeadBody.getY() + 10);
    	pScene.mDeadStomach.setPosition(pScene.mDeadStomach.getX() - 125,pScene.mDeadStomach.getY() - 5);
    	pScene.mDeadLeg.setPosition(pScene.mDeadLeg.getX() - 100,pScene.mDeadLeg.getY());
    	pScene.mDeadLeftFoot.setPosition(pScene.mDeadLeftFoot.getX(),pScene.mDeadLeftFoot.getY() + 10);
    	pScene.mDeadBrain.setPosition(pScene.mDeadBrain.getX() - 100,pScene.mDeadBrain.getY() + 10);
    	
    	pScene.getLastChild().attachChild(pScene.mDeadFace);
    	pScene.getLastChild().attachChild(pScene.mDeadBreast);
    	pScene.getLastChild().attachChild(pScene.mDeadLeftEye);
    	pScene.getLastChild().attachChild(pScene.mDeadBody);
    	pScene.getLastChild().attachChild(pScene.mDeadStomach);
    	pScene.getLastChild().attachChild(pScene.mDeadLeg);
    	pScene.getLastChild().attachChild(pScene.mDeadLeftFoot);
    	pScene.getLastChild().attachChild(pScene.mDeadBrain);
    	
    	// They stay attached while hidden, so revealing them needs no further scene-graph change.
    	pScene.mDeadFace.setVisible(false);
    	pScene.mDeadBreast.setVisible(false);
    	pScene.mDeadLeftEye.setVisible(false);
    	pScene.mDeadBody.setVisible(false);
    	pScene.mDeadStomach.setVisible(false);
    	pScene.mDeadLeg.setVisible(false);
    	pScene.mDeadLeftFoot.setVisible(false);
    	pScene.mDeadBrain.setVisible(false);
	}
    
    /**
     * Places the apple and records its centre, then creates four hidden apple-piece Shells at
     * (0,-100) on the same layer.
     */
    @SuppressWarnings("static-access")
	private static void addApple(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
    	pScene.mApple = new Sprite(pX,pY,ResourcesManager.getInstance().mAppleRegion,ResourcesManager.getInstance().vbom);
    	TransferPosition(pScene.mApple);
    	pScene.getLastChild().attachChild(pScene.mApple);
    	
    	// These are read after TransferPosition, so they hold the centre-based position, not the
    	// raw map pX/pY.
    	pScene.appleX = pScene.mApple.getX();
    	pScene.appleY = pScene.mApple.getY();
    	
    	pScene.applePiece1 = new Shell(0,-100,ResourcesManager.getInstance().mApple1Region,ResourcesManager.getInstance().vbom);
    	pScene.applePiece2 = new Shell(0,-100,ResourcesManager.getInstance().mApple2Region,ResourcesManager.getInstance().vbom);
    	pScene.applePiece3 = new Shell(0,-100,ResourcesManager.getInstance().mApple3Region,ResourcesManager.getInstance().vbom);
    	pScene.applePiece4 = new Shell(0,-100,ResourcesManager.getInstance().mApple4Region,ResourcesManager.getInstance().vbom);
    	
    	pScene.getLastChild().attachChild(pScene.applePiece1);
    	pScene.getLastChild().attachChild(pScene.applePiece2);
    	pScene.getLastChild().attachChild(pScene.applePiece3);
    	pScene.getLastChild().attachChild(pScene.applePiece4);
    	
    	pScene.applePiece1.setVisible(false);
    	pScene.applePiece2.setVisible(false);
    	pScene.applePiece3.setVisible(false);
    	pScene.applePiece4.setVisible(false);
    	
    	
    	
	}
    /**
     * Adds a 40x45 rectangle at alpha 0 and ignores pWidth/pHeight. It stays attached but fully
     * transparent, so it marks a region without showing. The head, body, leg and foot builders
     * below follow the same pattern with their own fixed sizes.
     */
    @SuppressWarnings("static-access")
   	private static void addBrain(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
    	pScene.mBrainRectangle = new Rectangle(pX,pY,40,45,ResourcesManager.getInstance().vbom);
    	TransferPosition(pScene.mBrainRectangle);
    	pScene.mBrainRectangle.setAlpha(0.0f);
    	pScene.getLastChild().attachChild(pScene.mBrainRectangle);
   	  
   	  
   	}
    
    @SuppressWarnings("static-access")
   	private static void addHead(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
	  // Fixed 50x30 size feeds TransferPosition. A head at map (300,200) ends at x=300+25=325 and
	  // y=600-200-15=385.
	  pScene.mHeadRectangle = new Rectangle(pX,pY,50,30,ResourcesManager.getInstance().vbom);
	  TransferPosition(pScene.mHeadRectangle);
	  pScene.mHeadRectangle.setAlpha(0.0f);
	  pScene.getLastChild().attachChild(pScene.mHeadRectangle);

   	}
    
    @SuppressWarnings("static-access")
   	private static void addBody(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
    	
    	// 70x70, the largest of the transparent rectangles.
    	pScene.mBodyRectangle = new Rectangle(pX,pY,70,70,ResourcesManager.getInstance().vbom);
    	TransferPosition(pScene.mBodyRectangle);
    	pScene.mBodyRectangle.setAlpha(0.0f);
    	pScene.getLastChild().attachChild(pScene.mBodyRectangle);
   	  
   	}
    @SuppressWarnings("static-access")
   	private static void addLeg(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
    	// 60x25 transparent rectangle.
    	pScene.mLegRectangle = new Rectangle(pX,pY,60,25,ResourcesManager.getInstance().vbom);
    	TransferPosition(pScene.mLegRectangle);
    	pScene.mLegRectangle.setAlpha(0.0f);
    	pScene.getLastChild().attachChild(pScene.mLegRectangle);

   	  
   	}
    @SuppressWarnings("static-access")
   	private static void addFoot(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
    	// 65x25 transparent rectangle.
    	pScene.mFootRectangle = new Rectangle(pX,pY,65,25,ResourcesManager.getInstance().vbom);
    	TransferPosition(pScene.mFootRectangle);
    	pScene.mFootRectangle.setAlpha(0.0f);
    	pScene.getLastChild().attachChild(pScene.mFootRectangle);
   	  
   	}

    /**
     * Builds the medicine pickup with a touch handler on the scene's last child. The handler
     * closes over pScene and reads mLife2 and mGoalPlayer, so those fields must be set before the
     * first touch arrives.
     */
    @SuppressWarnings("static-access")
   	private static void addMedical(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties) {
    	pScene.mMedical = new Medicine(pX,pY,ResourcesManager.getInstance().mMedicalRegion, ResourcesManager.getInstance().vbom){
    		@Override
    		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
    			// Only a press acts. It marks the pickup as hit, restarts its motion toward the
    			// life display and grants one life.
    			if(pSceneTouchEvent.isActionDown()){
    				pScene.mMedical.setHited();  
    				pScene.mMedical.clearEntityModifiers();
					// Moves and shrinks in parallel over 1.5 s. The target x is 10 right of
					// mLife2's left edge, because positions are centres. With mLife2 at x=400 and
					// width 60, the target is 400-30+10=380.
					pScene.mMedical.registerEntityModifier( new ParallelEntityModifier(new MoveModifier(1.5f, pScene.mMedical.getX(), pScene.mMedical.getY(),pScene.mLife2.getX()-pScene.mLife2.getWidth()*0.5f+10, pScene.mLife2.getY()),new ScaleModifier(1.5f,1,0))); 
    				
    				
   					// Adds one life with no check against getMaxLife, then refreshes the display
   					// through updateLife.
   					pScene.mGoalPlayer.setLife(pScene.mGoalPlayer.getLife()+1);
   					
   					pScene.updateLife(pScene.mGoalPlayer.getLife());
   					
   					pScene.mMedical.setPosition(-500, -500);
    			}
    			// Returns true for every touch action, not just a press, so all touches on it are
    			// consumed.
    			return true;
    		}
    	};
    	TransferPosition(pScene.mMedical);
    	pScene.getLastChild().attachChild(pScene.mMedical);
    	
    	// A z-index takes effect only after its parent sorts, which is why the same layer is
    	// sorted right after.
    	pScene.mMedical.setZIndex(5);
    	pScene.getLastChild().sortChildren();
    	// No touch area for this sprite is registered with the scene after this call, so the
    	// handler above runs only once the sprite is registered.
    	pScene.unregisterTouchArea(pScene.mMedical);
   	}
    
	
	/**
	 * Converts a top-left, y-down map position into a centre-based position with y flipped against
	 * 600. An entity at (100,50) that is 40 wide and 20 high moves to (120, 600-50-10=540). It
	 * must run after the entity has its final size, because it reads getWidth and getHeight.
	 */
	private static void TransferPosition(Entity entity){		
		entity.setPosition(entity.getX()+entity.getWidth()*0.5f,600-entity.getY()-entity.getHeight()*0.5f);
	}

    /**
     * Uses the map's own width and height. PhysicsFactory builds the static box body from the
     * converted rectangle, so the body matches the hidden rectangle's centre and size.
     */
    private static void addWall(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties)
    {
        Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
        TransferPosition(wall);
        wall.setVisible(false);
        pScene.mWallBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall, BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
        pScene.getFirstChild().attachChild(wall);
        // The body is stored in mWallBody, not in the static body field, so the type tag is set
        // here rather than by addEntity's body check.
        userData.put("type", "wall");
        pScene.mWallBody.setUserData(userData);
    }
    
    /**
     * A looping animated sprite with 220 ms frames, attached to the first child like the wall and
     * the bow parts.
     */
    private static void addPlayer3(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties)
    {
    	pScene.mPlayer3 = new AnimatedSprite(pX, pY, ResourcesManager.getInstance().mPlayer3Region, ResourcesManager.getInstance().vbom);
    	TransferPosition(pScene.mPlayer3);
    	pScene.mPlayer3.animate(220L);
    	pScene.getFirstChild().attachChild(pScene.mPlayer3);
    	
    }

    
    /**
     * Assembles the archer from the left arm, the boy, the bow and the front arm. The first three
     * go on the first child with z-indices 1, 2 and 5, and the front arm goes on the last child
     * with z-index 9. Only the bow is converted with TransferPosition. The other three are later
     * positioned relative to the bow, which overwrites their constructor position.
     */
    private static void addBow(GameScene pScene, int pX, int pY, int pWidth, int pHeight, HashMap<String, String> properties)
    {
    	pScene.mArmleftSprite = new Sprite(pX,pY,ResourcesManager.getInstance().mArmleftRegion,ResourcesManager.getInstance().vbom);
    	pScene.getFirstChild().attachChild(pScene.mArmleftSprite);
    	pScene.mArmleftSprite.setZIndex(1);
    	pScene.sortChildren();

        pScene.mBoySprite = new Sprite(pX,pY,ResourcesManager.getInstance().mBoyRegion,ResourcesManager.getInstance().vbom);
        pScene.getFirstChild().attachChild(pScene.mBoySprite);
        pScene.mBoySprite.setZIndex(2);
      	pScene.sortChildren();

        pScene.mBow = new Sprite(pX,pY,ResourcesManager.getInstance().mBowRegion,ResourcesManager.getInstance().vbom);
        
        // Relative rotation centre of -0.6 lies outside the sprite's left edge, so rotating the
        // bow swings it around a point to its left.
        pScene.mBow.setRotationCenterX(-0.6f);
     
        TransferPosition(pScene.mBow);
        pScene.getFirstChild().attachChild(pScene.mBow);
        pScene.mBow.setZIndex(5);
      	pScene.sortChildren();
      
      	pScene.mArmSprite = new AnimatedSprite(pX,pY,ResourcesManager.getInstance().mArmRegion,ResourcesManager.getInstance().vbom);
        // Starts on tile 1 rather than the default tile 0.
        pScene.mArmSprite.setCurrentTileIndex(1);
        
        pScene.getLastChild().attachChild(pScene.mArmSprite);
        pScene.mArmSprite.setZIndex(9);
      	pScene.sortChildren();

        
        pScene.mArmleftSprite.setRotationCenterX(0.01f);
        // Left arm x = bowX - armWidth + bowWidth*1.2 - 35. With the bow at 200 and 100 wide, and
        // the arm 60 wide, x = 200-60+120-35 = 225.
        pScene.mArmleftSprite.setPosition(pScene.mBow.getX()-pScene.mArmleftSprite.getWidth()+pScene.mBow.getWidth()*1.2f-35, pScene.mBow.getY());
        // The boy is offset from the left arm, and the front arm from the boy. Moving the bow and
        // re-running these three lines keeps the whole group together.
        pScene.mBoySprite.setPosition(pScene.mArmleftSprite.getX() - 25, pScene.mArmleftSprite.getY()- 15);
        pScene.mArmSprite.setPosition(pScene.mBoySprite.getX(), pScene.mBoySprite.getY()+15);


        
   	 	// The scaling pivots on the edge at relative y 0 rather than on the centre.
   	 	pScene.mBoySprite.setScaleCenterY(0.0f);
   	 	// Loops forever (count -1): y scale eases from 1.0 to 0.98 over 1 s and back over 1 s,
   	 	// while x stays at 1.0.
   	 	pScene.mBoySprite.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(new ScaleModifier(1.0f, 1.0f, 1.0f,1.0f,0.98f, EaseSineInOut.getInstance()), new ScaleModifier(1.0f, 1.0f, 1.0f,0.98f,1.0f, EaseSineInOut.getInstance())) ));
   	 	
   	
    }
  
}
