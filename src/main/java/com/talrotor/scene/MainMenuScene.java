/*
 * Builds the main menu: a background with drifting clouds and a flying bird, a corner audio
 * toggle, the best-distance text, a pulsing play button, the logo, and a HUD holding an ad board.
 * createScene shows banner ads, initializes GameData, creates the background first and ends by
 * building the HUD. The audio toggle and play button are registered as touch areas and act only on
 * touch release: the toggle through the SFXManager mute methods, the play button by asking
 * SceneManager to load the game. The back key shows the ad board instead of leaving the menu.
 */
package com.talrotor.scene;

import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {

	public AnimatedSprite soundMenu;
	public Sprite playbutton;
	public Text topDistanceText;
	public Sprite logo;
	public Sprite cloud1;
	public Sprite cloud2;
	public Sprite cloud3;
	public Sprite cloud4;
	public AnimatedSprite bird;	
	
	private HUD hud;
	private ADboard mADboard;

	
	@SuppressWarnings("deprecation")
	@Override
	public void createScene() {
		ResourcesManager.getInstance().activity.showBannerAds();
		// Initialized here so the music switch can be read further down when choosing the toggle's
		// starting tile.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		createBackground();
		// The current tile is the toggle's state: 0 means audio on, 1 means off; a release flips
		// the tile and switches sounds and music together, and the SFXManager setters also save
		// the choice to GameData.
		soundMenu = new AnimatedSprite(0, 0, ResourcesManager.getInstance().soundMenuRegion, vbom)
		{
		         @Override
		         public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		              float pTouchAreaLocalX, float pTouchAreaLocalY) {           
		             if (pSceneTouchEvent.isActionUp()) {
		            	 if(this.getCurrentTileIndex()==0)
		            		 {		            		     
		            		     
		            		     this.setCurrentTileIndex(1);
		            		     
		            		     SFXManager.pauseMusic(); 
		            		     SFXManager.setSoundMuted(true);
		     					 SFXManager.setMusicMuted(true);
		            		     }
		            	 else {
		            			this.setCurrentTileIndex(0);
		            			
		            			SFXManager.setSoundMuted(false);
		     					SFXManager.setMusicMuted(false);
		     					SFXManager.playMusic(); 
		            			
		            		    }		            	 
		             }      
		             // Returns true for every action, not only release, so down and move events on
		             // the toggle are consumed as well.
		             return true;
		         }
		        };
		        // Subtracting half the sprite's size from the camera extent sets the position at
		        // the top-right, e.g. a 64-pixel-wide sprite gets x = CAMERA_WIDTH - 32.
		        soundMenu.setPosition(ResourcesManager.CAMERA_WIDTH-soundMenu.getWidth()*0.5f,ResourcesManager.CAMERA_HEIGHT-soundMenu.getHeight()*0.5f);		
		registerTouchArea(soundMenu);	
		attachChild(soundMenu);
		// The text is built once from GameScene.topDistanceNum, so it shows the value at the
		// moment the scene is created.
		topDistanceText = new Text(200, camera.getHeight() -20, ResourcesManager.getInstance().font, "The farthest distance you obtained is: "+GameScene.topDistanceNum+" FT.", vbom)	;
		attachChild(topDistanceText);
		topDistanceText.setScale(0.6f);
		// The starting tile follows only the music switch; when it is off the tile shows the off
		// state and the music is paused.
		if(!GameData.getInstance().getmMusicSwitch())
		{
			soundMenu.setCurrentTileIndex(1);
			SFXManager.pauseMusic();
		}
		else {
			soundMenu.setCurrentTileIndex(0);
		}
			    
		playbutton = new Sprite(500, 240, ResourcesManager.getInstance().mPlayButtonRegion, vbom)
		{
	        @Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
	             float pTouchAreaLocalX, float pTouchAreaLocalY) {           
	            if (pSceneTouchEvent.isActionUp()) {
	           	 	// The play button always starts the game at chapter 1, level 1.
	           	 	GameData.getInstance().SelectedChapter = 1;
					GameData.getInstance().SelectedLevel = 1;
				    SceneManager.getInstance().loadGameScene(engine);                 
					ResourcesManager.getInstance().activity.loadInterstitialAds();	
	            }      
	            return true;
	        }
	       };	       
	       // A loop count of -1 repeats without end; each cycle grows to 1.02 over one second and
	       // shrinks back over one second, a two-second pulse.
	       IEntityModifier playbuttonModifier =
	       		new LoopEntityModifier(null,-1, null, new SequenceEntityModifier( 
	       				 new ScaleModifier(1, 1,1.02f), 
	       				 new ScaleModifier(1, 1.02f, 1)
	   					 ));
	       playbutton.registerEntityModifier(playbuttonModifier);
	       // Z index 9 lifts the button above the background, but only once sortChildren below
	       // reorders the children.
	       playbutton.setZIndex(9);				       
	       registerTouchArea(playbutton);	
		attachChild(playbutton);
		
		
		
	       

		
		
		// The y value works out to 396, placing the logo above the play button at y 240.
		logo = new Sprite(500,300*1.32f  , ResourcesManager.getInstance().mLogoRegion, vbom);
		logo.setZIndex(9);
		attachChild(logo);
		sortChildren();
		createHUD();
	}

	 /**
	  * The ad board spans the camera width with a height of 128, and its y is minus half that
	  * height, -64; attaching it to a HUD set on the camera keeps it fixed to the screen rather
	  * than the scene.
	  */
	 private void createHUD()
	    {
	    	hud = new HUD();

			
			mADboard = new ADboard(0, 0, ResourcesManager.CAMERA_WIDTH, 128,  vbom); 
			mADboard.setPosition(500, -mADboard.getHeight()*0.5f);
			mADboard.init(hud);
			hud.attachChild(mADboard);			

			ResourcesManager.getInstance().camera.setHUD(hud);
			
	    	
	    }
	 
	 
	 @Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			// Touches that miss every touch area are left unhandled.
			return false;
		}	 
	

	@Override
	public void onBackKeyPressed() {
		// Instead of leaving the menu, the back key shows the ad board built in createHUD.
		mADboard.show();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	/**
	 * Children, modifiers, update handlers and touch areas are cleared before dispose, and
	 * System.gc only requests a collection.
	 */
	@Override
	public void disposeScene() {
		detachChildren();
		clearEntityModifiers();
		clearUpdateHandlers();
		clearTouchAreas();
		dispose();
		System.gc();
	}
	
	private void createBackground()
	{
		// The background sprite is attached first and keeps the default z index, so the widgets
		// with z index 9 draw over it.
		attachChild(new Sprite(500, 300, resourcesManager.menu_background_region, vbom));
		cloud1 = new Sprite(170, 450, resourcesManager.cloudRegion, vbom);
		cloud2 = new Sprite(770, 500, resourcesManager.cloudRegion, vbom);
		cloud3 = new Sprite(200, 250, resourcesManager.cloudRegion2, vbom);
		cloud4 = new Sprite(820, 200, resourcesManager.cloudRegion2, vbom);
		

		
		  // Each cloud moves 50 pixels right over 5 seconds and back over 5 seconds, with both end
		  // points taken from its position at build time, e.g. cloud1 slides between x 170 and
		  // 220.
		  cloud1.registerEntityModifier(
				  new LoopEntityModifier( 
						  new SequenceEntityModifier(
								  new MoveModifier(5.0f, cloud1.getX(),cloud1.getY(), cloud1.getX()+50,cloud1.getY()	),
								  new MoveModifier(5.0f,cloud1.getX()+50,cloud1.getY(),cloud1.getX(), cloud1.getY())
								  )
						  ) ) ;
		  cloud2.registerEntityModifier(
				  new LoopEntityModifier( 
						  new SequenceEntityModifier(
								  new MoveModifier(5.0f, cloud2.getX(),cloud2.getY(), cloud2.getX()+50,cloud2.getY()	),
								  new MoveModifier(5.0f,cloud2.getX()+50,cloud2.getY(),cloud2.getX(), cloud2.getY())
								  )
						  ) ) ;
		  cloud3.registerEntityModifier(
				  new LoopEntityModifier( 
						  new SequenceEntityModifier(
								  new MoveModifier(5.0f, cloud3.getX(),cloud3.getY(), cloud3.getX()+50,cloud3.getY()	),
								  new MoveModifier(5.0f,cloud3.getX()+50,cloud3.getY(),cloud3.getX(), cloud3.getY())
								  )
						  ) ) ;
		  cloud4.registerEntityModifier(
				  new LoopEntityModifier( 
						  new SequenceEntityModifier(
								  new MoveModifier(5.0f, cloud4.getX(),cloud4.getY(), cloud4.getX()+50,cloud4.getY()	),
								  new MoveModifier(5.0f,cloud4.getX()+50,cloud4.getY(),cloud4.getX(), cloud4.getY())
								  )
						  ) ) ;
		  cloud1.setScale(0.8f);
		  cloud2.setScale(0.8f);
		  cloud3.setScale(0.8f);
		  cloud4.setScale(0.8f);
		  
		  cloud1.setZIndex(9);
		  cloud2.setZIndex(9);
		  cloud3.setZIndex(9);
		  cloud4.setZIndex(9);

			
		  attachChild(cloud1);
		  attachChild(cloud2);
		  attachChild(cloud3);
		  attachChild(cloud4);
		  sortChildren();

		    // The bird starts at x 1060 and eases 1160 pixels left to x -100 over 20 seconds while
		    // rocking between -1 and 1 degrees every 0.9 seconds; the outer loop then restarts it
		    // from 1060, and animate(100) shows each frame for 100 ms.
		    bird = new AnimatedSprite(1060, 500, resourcesManager.mBirdRegion, vbom);
			bird.animate(100);
			bird.registerEntityModifier(new LoopEntityModifier(null,-1, null,
					new ParallelEntityModifier(
					new MoveModifier(20.0f, bird.getX(),bird.getY(), bird.getX()-1160, bird.getY(), EaseSineInOut.getInstance()),
					new LoopEntityModifier(null,-1, null,new SequenceEntityModifier(new RotationModifier(0.9f,-1,1), new RotationModifier(0.9f,1,-1)))
					)));
			bird.setZIndex(9);
			attachChild(bird);
			sortChildren();
	}

}
