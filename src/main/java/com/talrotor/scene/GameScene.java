/*
 * Runs the archery rounds. A tiled map fills the scene, and the player drags back from the bow and
 * releases to fire an arrow body. The arrow's launch speed grows with the pull length, and a
 * vertical wind force bends its flight. A per-frame handler tests the arrow's sprite position
 * against the apple, the target figure's body regions, birds and a medicine pickup, or counts a
 * miss once the arrow leaves a horizontal band. The flags iscontacted, isResetGoalReady,
 * nextLevelReady and isover, with arrCount, decide when a new shot may start. An apple hit opens
 * the board for a wider, 5 ft longer round up to round 15; running out of lives or arrows ends the
 * game.
 */
package com.talrotor.scene;

import android.hardware.SensorManager;
import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.tiledmap.Bird;
import com.talrotor.tiledmap.BirdSpritePool;
import com.talrotor.tiledmap.Entities;
import com.talrotor.tiledmap.Medicine;
import com.talrotor.tiledmap.PlayerSprite;
import com.talrotor.tiledmap.Shell;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.Shape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.color.Color;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCircularInOut;
import org.andengine.util.modifier.ease.EaseCircularOut;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseQuartOut;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Registered as its own scene touch listener in createScene; the board buttons take their touches
 * through their own onAreaTouched overrides.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener {

	// collision category bits and masks
	private static final short MASK = 0XF;
	/**
	 * One category bit per kind of fixture. MASK sets all four low bits, so a fixture using MASK
	 * accepts contact from every category.
	 */
	private static final short WALL = 0X1;
	private static final short OBJECT = 0X1 << 1;
	private static final short GOALPLAYER = 0X1 << 2;
	private static final short APPLE = 0X1 << 3;
	/**
	 * 0xF & ~0x4 = 0xB, so apple fixtures meet walls, objects and other apple fixtures but not the
	 * goal player. Box2D needs each fixture's category to appear in the other's mask. A goal
	 * fixture (category 0x4) and an apple fixture (mask 0xB) therefore never collide, even though
	 * the goal mask is 0xF.
	 */
	private static final short MASK_APPLE = MASK &~GOALPLAYER;
	/**
	 * Turns pull length in pixels into the arrow's launch velocity in physics units: a full 330 px
	 * pull gives 330 × 0.18 = 59.4 along the aim direction.
	 */
	public static final float SCALE_FACTOR = 0.18f;

	/**
	 * Arguments are density, elasticity, friction, sensor flag, category bits, mask bits and group
	 * index; this wall fixture is dense, slightly bouncy and high in friction.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10.0f, 0.2f, 0.9f, false, WALL,
			MASK, (short) 0);

	/**
	 * No bounce and friction 10; its GOALPLAYER category is the bit MASK_APPLE leaves out.
	 */
	public static final FixtureDef STATIC_GOAL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(5.0f, 0, 10.0f, false,
			GOALPLAYER, MASK, (short) 0);

	/**
	 * Used for the arrow body in addArrow: no bounce, friction 0.4, colliding with every category.
	 */
	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10.0f, 0, 0.4f, false, OBJECT,
			MASK, (short) 0);

	/**
	 * Used for the falling apple and its four pieces; the apple mask lets them drop through goal
	 * fixtures.
	 */
	public static final FixtureDef OBJECT_APPLE_FIXTURE_DEF = PhysicsFactory.createFixtureDef(8.0f, 0, 1.0f, false,
			APPLE, MASK_APPLE, (short) 0);

	/**
	 * Used for a shot bird's body in killBird; lighter than the arrow fixture so the joined bird
	 * drags less on the arrow.
	 */
	public static final FixtureDef OBJECT_BIRD_FIXTURE_DEF = PhysicsFactory.createFixtureDef(5.0f, 0, 0.9f, false,
			OBJECT, MASK, (short) 0);

	// ===========================================================
	// Fields
	// ===========================================================
	
	public static AnimatedSprite mPlayer3, mDeadBody, mDeadStomach, mDeadBrain, mDeadLeftEye, mDeadFace, mDeadBreast, mDeadLeg,
			mDeadLeftFoot;

	/**
	 * Scattered by addExplodeObject when the apple is hit; each piece gets a temporary dynamic
	 * body that is removed 3.5 s later.
	 */
	public static Shell applePiece1, applePiece2, applePiece3, applePiece4;

	private TMXTiledMap mTMXTiledMap;
	/**
	 * mLife1 is the rightmost heart and mLife3 the leftmost; mApple is the target whose hit box
	 * advances the round.
	 */
	public static Sprite mLife1, mLife2, mLife3, mApple;
	/**
	 * Empty-heart icons at the same positions as mLife1..mLife3; updateLife makes exactly one of
	 * each full/empty pair visible.
	 */
	private Sprite mLife11, mLife22, mLife33;
	private Sprite restartMenu, nextMenu;
	/**
	 * Round number, starting at 1; an apple hit in round 15 ends the game instead of opening the
	 * next round.
	 */
	private int roundNum;
	/**
	 * Distance shown in feet: 10 in round 1, plus 5 per round, so 80 in round 15.
	 */
	private int distanceNum;

	/**
	 * coordinate2 turns with the bow while aiming; both sprites slide left with the shooter when a
	 * new round zooms the camera out.
	 */
	public Sprite coordinate, coordinate2;
	private Sprite mLaunch, mArrMenu, mArrSprite,
			exitMenu, mBirdToArrMenu, boardMenu;
	public AnimatedSprite mArmSprite;
	public Sprite mArmleftSprite;
	public Sprite mBoySprite;
	/**
	 * Scratch results of local-to-scene conversions; mLaunchCoordinates holds the arrow-rest point
	 * that becomes the launch origin on release.
	 */
	private float[] mCoordinates, mArrCoordinates, mBowCoordinates,
			mLaunchCoordinates;
	public Sprite mBow;
	public FixedStepPhysicsWorld mPhysicsWorld;
	/**
	 * Camera centre at scene creation, restored when a board button leaves or restarts the game.
	 */
	private float camcenterX, camcenterY;
	public Body mWallBody;
	/**
	 * Body of the current arrow; addArrow destroys the previous one and creates a new one on every
	 * shot.
	 */
	private Body mArrBody;
	/**
	 * Hit boxes of the target figure; the checks compare the arrow position against their
	 * positions with per-region margins.
	 */
	public static Rectangle mHeadRectangle, mBodyRectangle, mLegRectangle,
			mFootRectangle, mBrainRectangle;
	private Line mSlingLeft, mSlingRight;
	private Rectangle slingRectangle;
	private ContactListener mContactListener;
	/**
	 * iscontacted is false only while an arrow is in flight and unresolved. Every hit and miss
	 * branch sets it true first, so one arrow scores once and the wind stops acting on it.
	 * ismissed stays true after a miss until the next release clears it.
	 */
	public boolean iscontacted, ismissed;
	/**
	 * True from an accepted touch-down on the bow until the next non-move touch event, which fires
	 * the arrow.
	 */
	private boolean mDragReady;
	/**
	 * One map instance is handed to the arrow, apple and bird bodies, so a put of "type" for one
	 * body is seen through all bodies holding this map.
	 */
	private static HashMap<String, String> userData;
	private HUD hud;
	private Text mBoardLine1Text, windText, commentText, mMissText, levelText,
			arrCountText;
	/**
	 * windforcex stays 0 here, and windforcey is rolled each round and pushed on the arrow every
	 * frame of flight. zoomCamera shrinks by 5% per round. tempr is the last pull length, capped
	 * at 330.
	 */
	private float windforcex, windforcey, zoomCamera, tempr;
	/**
	 * Boxed flags. windDirection and preWindDirection are compared with equals to flip the wind
	 * sprite. nextLevelReady blocks shots from an apple hit until 2 s into the next round. isover
	 * latches once GameOver runs.
	 */
	private Boolean windDirection, preWindDirection, ismenushowed, nextLevelReady,
                    isover;
	/**
	 * False from a body hit until resetGoalPlayer brings the figure back, blocking new shots
	 * meanwhile.
	 */
	private boolean isResetGoalReady;
	/**
	 * Arrows left: 3 at start and each round, raised by bird hits up to 10, lowered by
	 * killArrCount.
	 */
	private int arrCount;
	/**
	 * Arrow sprite position on the previous frame; arrUpdateHandler points the body along the step
	 * from here to the current position.
	 */
	private float xlast, ylast;
	/**
	 * Aim angle in degrees from rotateFromPointToPoint. It keeps its value between shots, so a
	 * release with no move reuses the last angle, and resetBow rotates back from it.
	 */
	private static float mRotation;
	private float mRotationRad;
	/**
	 * True only while updateBirds is iterating; addBird spawns nothing while it is set.
	 */
	private boolean beupdate;
	private static BirdSpritePool BIRD_POOL;
	/**
	 * birds is walked every frame. New birds wait in birdsBuffer and finished ones in
	 * birdsToRemove, so birds is never changed inside its own loop.
	 */
	private ArrayList<Bird> birds, birdsBuffer, birdsToRemove;
	/**
	 * Millisecond timestamps of the last spawn and the spawn intervals for birds and medicine.
	 */
	private long mBirdTime, mBirdCoolDown;
	private long mMedicalTime, mMedicalCoolDown;

	private int mChapter;
	private int mLevel;
	/**
	 * firstlayer holds the background and is attached first; lastlayer is attached after it, so
	 * its children draw on top.
	 */
	private Entity lastlayer, firstlayer;
	private Random mRandom;
	/**
	 * Praise words; one is picked at random for the board after an apple hit.
	 */
	public String[] completeArray;
	private Sprite windSprite;

	public static Medicine mMedical;
	
	public HashMap<String, Vector2> mPaths;
	public static PlayerSprite mGoalPlayer;
	/**
	 * Scene point the pull is measured from and the arrow starts at: the bow position on
	 * touch-down, then the arrow-rest point on release.
	 */
	public float launchpx, launchpy;
	/**
	 * Apple rest position, used when the apple is put back for a new round or after a body hit.
	 */
	public static float appleX, appleY;
	/**
	 * Distance of the latest apple hit; a board button copies it into topDistanceNum when it is
	 * larger.
	 */
	public static int topDistanceNumTemp;
	public static int topDistanceNum;
	/**
	 * Resets per-scene state; createScene calls it first. iscontacted starts true, so no hit check
	 * runs before the first arrow. mBirdTime = 0 makes a bird spawn on the first frame, while
	 * mMedicalTime = now delays the first medicine by 60 s.
	 */
	private void init(){
		iscontacted = true;
		ismissed = false;
		ismenushowed = false;
		isover = false;
		isResetGoalReady = true;
		mDragReady = false;
		mChapter = GameData.getInstance().SelectedChapter;
		mLevel = GameData.getInstance().SelectedLevel;
		mPaths = new HashMap<String, Vector2>();
		topDistanceNumTemp = 0;
		userData = new HashMap<String, String>();
		roundNum = 1;
		distanceNum = 10;
		windforcex = 0;
		windforcey = 0;
		preWindDirection = true;
		windDirection = true;
		beupdate = false;

		mBirdTime = 0;
		mBirdCoolDown = 30000;

		mMedicalTime = System.currentTimeMillis();
		mMedicalCoolDown = 60000;

		arrCount = 3;
		appleX = 0;
		appleY = 0;

		zoomCamera = 1.0f;
		nextLevelReady = true;
	}

	/**
	 * Build order matters: layers and board first, then the physics world, then the map objects,
	 * then the sling and HUD pieces. mBow and mBoySprite are read right after the map objects are
	 * added, so they must be assigned by then.
	 */
	@Override
	public void createScene() {
		resourcesManager.activity.hideBannerAds();
		init();
		camcenterX = resourcesManager.camera.getCenterX();
		camcenterY = resourcesManager.camera.getCenterY();
		mRandom = new Random();
		completeArray = new String[] { "Perfect", "Amazing", "Excellent", "Great", "Awesome" };
		BIRD_POOL = new BirdSpritePool(resourcesManager.mBirdRegion,
										resourcesManager.activity, this);
		birds = new ArrayList<>();
		birdsBuffer = new ArrayList<>();
		birdsToRemove = new ArrayList<>();

		firstlayer = new Entity();
		attachChild(firstlayer);
		lastlayer = new Entity();
		// getLastChild() is resolved to the scene's most recently attached child at each call.
		// Pieces attached after the map layers therefore go onto whatever was attached last, not
		// necessarily lastlayer.
		attachChild(lastlayer);
		createBackground();
		initBoard();

		// 60 fixed steps per second, gravity twice Earth's (about -19.6 on y), sleeping disabled,
		// 8 velocity and 3 position iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -2 * SensorManager.GRAVITY_EARTH), false, 8, 3);
		// These replace the values init copied from GameData, so the map path below is built from
		// chapter 1, level 1.
		mChapter = 1;
		mLevel = 1;

		try {
			final TMXLoader tmxLoader = new TMXLoader(activity.getAssets(),
					engine.getTextureManager(), vbom);
			// With chapter 1 and level 1 the asset path is tmx/Chapter1/Level1.tmx.
			mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + mChapter
					+ "/Level" + mLevel + ".tmx");
		} catch (final TMXLoadException e) {
		}

		float width = 0, height = 0;
		
		// Only the first layer's width and height are kept and passed to each entity. Every layer
		// is then moved from the map onto this scene.
		for (final TMXLayer tmxLayer : mTMXTiledMap.getTMXLayers()) {
			if (width == 0 && height == 0) {
				width = tmxLayer.getWidth();
				height = tmxLayer.getHeight();
			}
			tmxLayer.detachSelf();
			attachChild(tmxLayer);
			tmxLayer.setZIndex(8);
		}
		for (final TMXObjectGroup group : this.mTMXTiledMap
				.getTMXObjectGroups()) {
			for (final TMXObject object : group.getTMXObjects()) {
				// The group's first property gives the default type; an object's own "type"
				// property overrides it.
				String type = "";
				if (group.getTMXObjectGroupProperties().size() > 0) {
					type = group.getTMXObjectGroupProperties().get(0)
							.getValue();
				}
				HashMap<String, String> properties = new HashMap<String, String>();
				int size = object.getTMXObjectProperties().size();
				for (int i = 0; i < size; i++) {
					properties.put(object.getTMXObjectProperties().get(i)
							.getName(), object.getTMXObjectProperties().get(i)
							.getValue());
				}
				if (properties.containsKey("type")) {
					type = properties.get("type");
				}
				// Each object's properties are copied into a fresh map, so the entity sees
				// name-to-value pairs rather than TMX property objects.
				Entities.addEntity(resourcesManager.activity, this, object.getX(),
						object.getY(), object.getWidth(), object.getHeight(),
						type, width, height, properties);
			}
		}

		mLaunch = new Sprite(0, 0, resourcesManager.mArrlaunchRegion, vbom);

		mLaunch.setVisible(false);
		// getFirstChild() is firstlayer as long as the scene's children keep their attach order.
		getFirstChild().attachChild(mLaunch);

		/* Create two lines to symbolize the wires of the bow. */
		slingRectangle = new Rectangle(mBow.getX() - mBow.getWidth() * 0.35f,
				mBow.getY(), 8, 8, vbom);
		slingRectangle.setColor(Color.WHITE);
		getFirstChild().attachChild(slingRectangle);

		// Both wires start 35% of the bow's width to its left, one 35% of its height below and one
		// above. They meet at slingRectangle, and the update handler re-anchors them to bow-local
		// points every frame.
		mSlingLeft = new Line(mBow.getX() - mBow.getWidth() * 0.35f, mBow.getY()
				- mBow.getHeight() * 0.35f, slingRectangle.getX(),
				slingRectangle.getY(), vbom);
		mSlingLeft.setAlpha(0.7f);
		mSlingLeft.setColor(Color.WHITE);
		mSlingLeft.setLineWidth(1.5f);
		getFirstChild().attachChild(mSlingLeft);
		mSlingRight = new Line(mBow.getX() - mBow.getWidth() * 0.35f, mBow.getY()
				+ mBow.getHeight() * 0.35f, slingRectangle.getX(),
				slingRectangle.getY(), vbom);
		mSlingRight.setAlpha(0.7f);
		mSlingRight.setColor(Color.WHITE);
		mSlingRight.setLineWidth(1.5f);
		getFirstChild().attachChild(mSlingRight);

		coordinate = new Sprite(mBoySprite.getX() + 85.0f,
				mBoySprite.getY() + mBoySprite.getHeight() - 30.0f,
				resourcesManager.mCoordinateRegion, vbom);
		coordinate2 = new Sprite(mBoySprite.getX() + 66.0f, mBoySprite.getY()
				+ mBoySprite.getHeight() - 44.0f,
				resourcesManager.mCoordinateRegion2, vbom);
		coordinate2.setRotationCenter(0.53f, 0.5f);
		coordinate.setScale(0.85f);
		coordinate2.setScale(0.9f);
		getLastChild().attachChild(coordinate);
		getLastChild().attachChild(coordinate2);

		windText = new Text(coordinate2.getX() + 165.0f, coordinate2.getY()
				+ 55.0f, resourcesManager.font, "Wind: 0.0 m/s", 30, vbom);

		getLastChild().attachChild(windText);
		windText.setAlpha(0.8f);
		windText.setScale(0.8f);
		// Loops a slow pulse between scale 0.8 and 0.78 so the wind label breathes.
		windText.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(1,
						0.8f, 0.78f, EaseCircularOut.getInstance()),
						new ScaleModifier(1, 0.78f, 0.80f,
								EaseCubicInOut.getInstance()))));
		windSprite = new Sprite(coordinate.getX() + 43, coordinate.getY() + 46,
				resourcesManager.mWindRegion, vbom);
		windSprite.setAlpha(0.7f);
		getLastChild().attachChild(windSprite);
		mMissText = new Text(0f, 0f, resourcesManager.font, "MISS", vbom);
		mMissText.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mMissText.setVisible(false);
		getLastChild().attachChild(mMissText);

		mBirdToArrMenu = new Sprite(-100, -100,
				resourcesManager.mArrMenuRegion, vbom);
		mBirdToArrMenu.setVisible(false);
		getLastChild().attachChild(mBirdToArrMenu);
		createHUD();

		this.setOnSceneTouchListener(this);
		// The physics world steps as an update handler of this scene, so setIgnoreUpdate in
		// showMenu also freezes the simulation.
		registerUpdateHandler(mPhysicsWorld);
		if (resourcesManager.activity.DEBUG) {
			final DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld, vbom);
			attachChild(debugdraw);
		}
		// Box2D contacts are routed to WorldContact, which is given this scene.
		mContactListener = new WorldContact(resourcesManager.activity, this);
		mPhysicsWorld.setContactListener(mContactListener);

		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() { }

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// With mBirdTime starting at 0 the first check passes at once; after that a bird
				// comes every 30 s.
				if (System.currentTimeMillis() - mBirdTime >= mBirdCoolDown) {
					mBirdTime = System.currentTimeMillis();
					addBird();
				}

				// The timer restarts every 60 s either way, but medicine appears only when the
				// figure is below its maximum life.
				if (System.currentTimeMillis() - mMedicalTime >= mMedicalCoolDown) {
					mMedicalTime = System.currentTimeMillis();
					if (mGoalPlayer.getLife() < mGoalPlayer.getMaxLife()){
						addMedical();
					}
				}

				// mArrSprite stays null until the first release, so bird, medicine and target
				// checks start with the first shot; birds spawned earlier wait in birdsBuffer.
				if (mArrSprite != null) {
					updateBirds();
					updateMedical();
					checkCollidesBetweenGoalWithArrow();
				}
				// Wires follow the bow's rotation by converting fixed bow-local points to scene
				// space every frame.
				if (mSlingLeft != null) {
					mCoordinates = mBow
							.convertLocalCoordinatesToSceneCoordinates(14, 40);
					mSlingLeft.setPosition(mCoordinates[0], mCoordinates[1],
							slingRectangle.getX(), slingRectangle.getY());
				}
				if (mSlingRight != null) {
					mCoordinates = mBow
							.convertLocalCoordinatesToSceneCoordinates(13, 188);
					mSlingRight.setPosition(mCoordinates[0], mCoordinates[1],
							slingRectangle.getX(), slingRectangle.getY());
				}
			}
		});
	}

	/**
	 * Places the pickup 200–349 px right of the camera centre, with a peak height of 200 plus a
	 * random amount below centre y − 100. Centre y must exceed 100, or nextInt gets a non-positive
	 * bound and throws; with centre y 240 the peak lies in 200–339.
	 */
	private void addMedical() {
		float x = this.camera.getCenterX() + 200 + mRandom.nextInt(150);
		float y = 200 + mRandom.nextInt(((int) this.camera.getCenterY()) - 100);

		mMedical.restDead();
		mMedical.setScale(1);
		registerTouchArea(mMedical);
		// Loops twice, moving from y = -100 to the peak in 1.5 s and back in 2 s. When both loops
		// end, the pickup is marked dead and parked at (200, -500) on the update thread.
		mMedical.registerEntityModifier(new SequenceEntityModifier(
				new LoopEntityModifier(
						new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								mMedical.setVisible(true);
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pEntityModifier,
									IEntity pEntity) {
								ResourcesManager.getInstance().activity
										.runOnUpdateThread(new Runnable() {
											@Override
											public void run() {
												mMedical.setDead();
												mMedical.setPosition(200, -500);
											}

										});
							}
						},
						2,
						null,
						new SequenceEntityModifier(
								new MoveModifier(1.5f, x, -100, x, y,
										EaseQuartOut.getInstance()),
								new MoveModifier(2, x, y, x, -100,
										EaseStrongIn.getInstance())))));
	}

	/**
	 * The hit box is ±20 px on both axes around the pickup, and it counts only while an arrow is
	 * in flight. A hit resolves the shot, costs the arrow, adds one life and sends the pickup
	 * shrinking toward the second heart.
	 */
	private void updateMedical() {
		if (checkCollidesBetweenGoalAndArrow(this.mMedical, 20, 20, 20, 20)
				&& !mMedical.isHited() && !mMedical.isDead() && !iscontacted) {
			iscontacted = true;
			mMedical.setHited();
			mMedical.clearEntityModifiers();
			mMedical.registerEntityModifier(new ParallelEntityModifier(
					new MoveModifier(1.5f, mMedical.getX(), mMedical.getY(),
							10 + (mLife2.getX() - mLife2.getWidth() * 0.5f), mLife2.getY()),
					new ScaleModifier(1.5f, 1, 0)));
			mGoalPlayer.setLife(mGoalPlayer.getLife() + 1);
			updateLife(mGoalPlayer.getLife());
			killArrCount();
			mMedical.setPosition(-500, -500);
		}
	}

	/**
	 * Shows a message that shrinks from 0.9 to 0.8 and fades from alpha 0.8 to 0 over 3 s; a timer
	 * hides it at 3.5 s.
	 */
	private void showCommentText(CharSequence pString) {
		commentText.setVisible(true);
		commentText.setText(pString);
		commentText.setVisible(true);
		commentText.clearEntityModifiers();
		commentText.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(3, 0.9f, 0.8f),
				new AlphaModifier(3, 0.8f, 0)));
		registerUpdateHandler(new TimerHandler(3.5f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				commentText.setVisible(false);
			}
		}));
	}

	/**
	 * Runs every frame once an arrow exists. Branches are tried in order and the first match wins,
	 * so overlapping boxes resolve toward the apple, then head, brain, body, leg and foot. Each
	 * test compares the arrow sprite position with the shape position using left, right, lower and
	 * upper margins.
	 */
	private void checkCollidesBetweenGoalWithArrow() {
		if (checkCollidesBetweenGoalAndArrow(this.mApple, 20f, 20f, 27f, 27f) && !iscontacted) {
			iscontacted = true;
			SFXManager.playsApple(1f, 1f);
			// Stored for the best-distance update that runs when a board button is pressed.
			topDistanceNumTemp = distanceNum;
			// Sends the arrow on almost straight along x, at 30, after the apple is struck.
			mArrBody.setLinearVelocity(30, 0.0001f);
			mApple.setVisible(false);

			mPlayer3.animate(100);
			resetBow();
			ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// Deferred to the engine's update thread; mApple's position is read when the
					// runnable runs.
					addExplodeObject(mApple.getX(), mApple.getY());
				}
			});
			SFXManager.playsCheer1(1, 1);
			// Only the label drops by one; arrCount itself is unchanged, and showNextLevel resets
			// both to 3.
			arrCountText.setText(String.valueOf(arrCount -1));
			SFXManager.playsCheer2(1, 1);
			// Rounds 1–14 open the next-round board after 2 s, with nextLevelReady false so no
			// draw starts meanwhile. From round 15 the game ends 1 s later with the win message.
			if (roundNum < 15) {
				String completeText = completeArray[mRandom.nextInt(completeArray.length)];
				mBoardLine1Text.setText(completeText + "!");
				nextLevelReady = false;
				
				registerUpdateHandler(new TimerHandler(2,
						new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								showMenu();
							}
						}));
			} else {
				topDistanceNumTemp = distanceNum;
				mBoardLine1Text.setText("You are a super archer!");
				registerUpdateHandler(new TimerHandler(1,
						new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								GameOver();
							}
						}));
			}
		} else if (checkCollidesBetweenGoalAndArrow(mHeadRectangle, 25f, 25f,
				16f, 0f) && !iscontacted) {
			// Lower head band, y up to 16 below the head position. A body hit hides the figure and
			// plays one dead animation, sends the arrow body to (1000, 1000) in physics units, far
			// outside the scene, and gives the apple a dynamic circle body so it falls. It costs
			// an arrow and a life, then checkOverStatus picks between a warning, game over or
			// bringing the figure back.
			iscontacted = true;
			isResetGoalReady = false;
			mGoalPlayer.setVisible(false);
			mArrBody.setTransform(1000, 1000, 0);
			SFXManager.playsApple(1f, 1f);
			resetBow();
			mDeadBreast.setVisible(true);
			mDeadBreast.animate(160,false);
			killArrCount();
			// The apple body is created per hit; resetGoalPlayer destroys it again through
			// ResetDeadSprite(mApple).
			final Body appleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, mApple,
					BodyType.DynamicBody,
					OBJECT_APPLE_FIXTURE_DEF);
			userData.put("type", "mApple");
			appleBody.setUserData(userData);
			mPhysicsWorld
					.registerPhysicsConnector(new PhysicsConnector(mApple,
							appleBody, true, true));

			mGoalPlayer.setLife( mGoalPlayer.getLife() -1);
			updateLife( mGoalPlayer.getLife());
			SFXManager.playsHurt1(1f, 1f);
			checkOverStatus();
		} else if (checkCollidesBetweenGoalAndArrow(mHeadRectangle, 25f, 25f,
				0f, 16f) && !iscontacted) {
			// Upper head band, y up to 16 above the head position; reached only when the lower
			// band did not match.
			iscontacted = true;
			isResetGoalReady = false;
			mGoalPlayer.setVisible(false);
			mArrBody.setTransform(1000, 1000, 0);
			SFXManager.playsApple(1f, 1f);
			resetBow();
			mDeadFace.setVisible(true);
			mDeadFace.animate(160,false);
			killArrCount();
			final Body appleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, mApple,
					BodyType.DynamicBody,
					OBJECT_APPLE_FIXTURE_DEF);
			userData.put("type", "mApple");
			appleBody.setUserData(userData);
			mPhysicsWorld
					.registerPhysicsConnector(new PhysicsConnector(mApple,
							appleBody, true, true));

			mGoalPlayer.setLife(mGoalPlayer.getLife() -1);
			updateLife( mGoalPlayer.getLife());
			SFXManager.playsHurt1(1f, 1f);
			checkOverStatus();
		} else if (checkCollidesBetweenGoalAndArrow(mBrainRectangle, 20f, 20f,
				0f, 22.5f) && !iscontacted) {
			// Brain box, upper band up to 22.5 above its position, ±20 on x.
			iscontacted = true;
			isResetGoalReady = false;
			mGoalPlayer.setVisible(false);
			mArrBody.setTransform(1000, 1000, 0);
			SFXManager.playsApple(1f, 1f);
			resetBow();
			mDeadBrain.setVisible(true);
			mDeadBrain.animate(160,false);
			killArrCount();
			final Body appleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, mApple,
					BodyType.DynamicBody,
					OBJECT_APPLE_FIXTURE_DEF);
			userData.put("type", "mApple");
			appleBody.setUserData(userData);
			mPhysicsWorld
					.registerPhysicsConnector(new PhysicsConnector(mApple,
							appleBody, true, true));

			mGoalPlayer.setLife( mGoalPlayer.getLife()-1);
			updateLife( mGoalPlayer.getLife());
			SFXManager.playsHurt1(1f, 1f);
			checkOverStatus();
		} else if (checkCollidesBetweenGoalAndArrow(mBrainRectangle, 20f, 20f,
				22.5f, 0f) && !iscontacted) {
			// Lower brain band, up to 22.5 below; this one plays the left-eye animation and a
			// different hurt sound.
			iscontacted = true;
			isResetGoalReady = false;
			mGoalPlayer.setVisible(false);
			mArrBody.setTransform(1000, 1000, 0);
			SFXManager.playsApple(1f, 1f);
			resetBow();
			mDeadLeftEye.setVisible(true);
			mDeadLeftEye.animate(160,false);
			killArrCount();
			final Body appleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, mApple,
					BodyType.DynamicBody,
					OBJECT_APPLE_FIXTURE_DEF);
			userData.put("type", "mApple");
			appleBody.setUserData(userData);
			mPhysicsWorld
					.registerPhysicsConnector(new PhysicsConnector(mApple,
							appleBody, true, true));

			mGoalPlayer.setLife(mGoalPlayer.getLife() - 1);
			updateLife(mGoalPlayer.getLife());
			SFXManager.playsHurt2(1f, 1f);
			checkOverStatus();
		} else if (checkCollidesBetweenGoalAndArrow(mBodyRectangle, 35f, 35f,
				0f, 35f) && !iscontacted) {
			// Upper half of the torso box, 35 px above its position and ±35 on x.
			iscontacted = true;
			isResetGoalReady = false;
			mGoalPlayer.setVisible(false);
			mArrBody.setTransform(1000, 1000, 0);
			SFXManager.playsApple(1f, 1f);
			resetBow();
			mDeadBody.setVisible(true);
			mDeadBody.animate(160,false);
			killArrCount();
			final Body appleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, mApple,
					BodyType.DynamicBody,
					OBJECT_APPLE_FIXTURE_DEF);
			userData.put("type", "mApple");
			appleBody.setUserData(userData);
			mPhysicsWorld
					.registerPhysicsConnector(new PhysicsConnector(mApple,
							appleBody, true, true));

			mGoalPlayer.setLife(mGoalPlayer.getLife()-1);
			updateLife(mGoalPlayer.getLife());
			SFXManager.playsHurt2(1f, 1f);
			checkOverStatus();
		} else if (checkCollidesBetweenGoalAndArrow(mBodyRectangle, 35f, 35f,
				35f, 0f) && !iscontacted) {
			// Lower half of the torso box, 35 px below its position.
			iscontacted = true;
			isResetGoalReady = false;
			mGoalPlayer.setVisible(false);
			mArrBody.setTransform(1000, 1000, 0);
			SFXManager.playsApple(1f, 1f);
			resetBow();
			mDeadStomach.setVisible(true);
			mDeadStomach.animate(160,false);
			killArrCount();
			final Body appleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, mApple,
					BodyType.DynamicBody,
					OBJECT_APPLE_FIXTURE_DEF);
			userData.put("type", "mApple");
			appleBody.setUserData(userData);
			mPhysicsWorld
					.registerPhysicsConnector(new PhysicsConnector(mApple,
							appleBody, true, true));

			mGoalPlayer.setLife(mGoalPlayer.getLife()-1);
			updateLife( mGoalPlayer.getLife());
			SFXManager.playsHurt3(1f, 1f);
			checkOverStatus();
		} else if (checkCollidesBetweenGoalAndArrow(mLegRectangle, 30f, 30f,
				13f, 13f) && !iscontacted) {
			// Leg box: ±30 on x, ±13 on y.
			iscontacted = true;
			isResetGoalReady = false;
			mGoalPlayer.setVisible(false);
			mArrBody.setTransform(1000, 1000, 0);
			SFXManager.playsApple(1f, 1f);
			resetBow();
			mDeadLeg.setVisible(true);
			mDeadLeg.animate(160,false);
			killArrCount();
			final Body appleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, mApple,
					BodyType.DynamicBody,
					OBJECT_APPLE_FIXTURE_DEF);
			userData.put("type", "mApple");
			appleBody.setUserData(userData);
			mPhysicsWorld
					.registerPhysicsConnector(new PhysicsConnector(mApple,
							appleBody, true, true));

			mGoalPlayer.setLife(mGoalPlayer.getLife() - 1);
			updateLife(mGoalPlayer.getLife());
			SFXManager.playsHurt4(1f, 1f);
			checkOverStatus();
		} else if (checkCollidesBetweenGoalAndArrow(mFootRectangle, 30f, 30f,
				20f, 12.5f) && !iscontacted) {
			// Foot box: ±30 on x, from 20 below to 12.5 above its position.
			iscontacted = true;
			isResetGoalReady = false;
			mGoalPlayer.setVisible(false);
			mArrBody.setTransform(1000, 1000, 0);
			SFXManager.playsApple(1f, 1f);
			resetBow();
			mDeadLeftFoot.setVisible(true);
			mDeadLeftFoot.animate(160,false);
			killArrCount();
			final Body appleBody = PhysicsFactory.createCircleBody(mPhysicsWorld, mApple,
					BodyType.DynamicBody,
					OBJECT_APPLE_FIXTURE_DEF);
			userData.put("type", "mApple");
			appleBody.setUserData(userData);
			mPhysicsWorld
					.registerPhysicsConnector(new PhysicsConnector(mApple,
							appleBody, true, true));

			mGoalPlayer.setLife(mGoalPlayer.getLife() - 1);
			updateLife(mGoalPlayer.getLife());
			SFXManager.playsHurt5(1f, 1f);
			checkOverStatus();
		} else if (!iscontacted && !ismissed
				&& (mArrSprite.getX() > camera.getWidth() || mArrSprite.getX() < camera
						.getCenterX() - camera.getWidth())) {
			// Miss once the arrow x exceeds the camera width or drops below centre − width; with
			// width 800 and centre 400 it must stay between -400 and 800. The miss costs the arrow
			// like a hit.
			iscontacted = true;
			ismissed = true;
			showMissText();
			killArrCount();
			resetBow();
		}
	}

	/**
	 * Maps a life count to icons, emptying from the right: with 2 lives mLife1 shows empty and
	 * mLife2, mLife3 full. Any value outside 0–3, including one above 3, falls to default and
	 * shows all three empty.
	 */
	public void updateLife(int life) {
		switch (life) {
		case 0:
			mLife1.setVisible(false);
			mLife2.setVisible(false);
			mLife3.setVisible(false);

			mLife11.setVisible(true);
			mLife22.setVisible(true);
			mLife33.setVisible(true);
			break;
		case 1:
			mLife1.setVisible(false);
			mLife2.setVisible(false);
			mLife3.setVisible(true);

			mLife11.setVisible(true);
			mLife22.setVisible(true);
			mLife33.setVisible(false);
			break;
		case 2:
			mLife1.setVisible(false);
			mLife2.setVisible(true);
			mLife3.setVisible(true);

			mLife11.setVisible(true);
			mLife22.setVisible(false);
			mLife33.setVisible(false);
			break;
		case 3:
			mLife1.setVisible(true);
			mLife2.setVisible(true);
			mLife3.setVisible(true);

			mLife11.setVisible(false);
			mLife22.setVisible(false);
			mLife33.setVisible(false);
			break;
		default:
			mLife1.setVisible(false);
			mLife2.setVisible(false);
			mLife3.setVisible(false);

			mLife11.setVisible(true);
			mLife22.setVisible(true);
			mLife33.setVisible(true);
			break;
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Declines every area touch given to this listener.
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Touch handling takes two phases. A touch-down within 50 px of the bow on both axes arms
		// mDragReady, but only with no game over, the figure in place, no arrow in flight, arrows
		// left and the round ready. While armed, moves left of the bow update the aim, and the
		// first non-move event fires the arrow and disarms. Nothing happens after disposeScene
		// clears the world.
		if (mPhysicsWorld != null) {
			if (mDragReady) {
				if (pSceneTouchEvent.isActionMove()) {
					if (pSceneTouchEvent.getX() < mBow.getX()) {
						// Pull length from the launch origin, capped at 330 px: a finger 300 px
						// left and 200 px below gives √130000 ≈ 360.6, clipped to 330.
						tempr = (float) Math
								.sqrt((pSceneTouchEvent.getX() - launchpx)
										* (pSceneTouchEvent.getX() - launchpx)
										+ (pSceneTouchEvent.getY() - launchpy)
										* (pSceneTouchEvent.getY() - launchpy));
						if (tempr >= 330) {
							tempr = 330;
						}
						// Angle from the finger to the launch origin; for the 300 left, 200 below
						// finger this is atan(-200/300) ≈ -33.7°.
						mRotation = rotateFromPointToPoint(
								pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY(), launchpx, launchpy);
						mArmSprite.setCurrentTileIndex(1);
						// The arm slides back in proportion to the pull: 330 px with a 110 px wide
						// arm gives 330 × 30 / 110 = 90 px.
						float mmove = tempr * 30
								/ mArmSprite.getWidth();
						mArmSprite.registerEntityModifier(new MoveModifier(0.3f, mArmSprite
								.getX(), mArmSprite.getY(), mBoySprite.getX() - mmove, mBoySprite
								.getY() + 20));
						// The bow and its attached parts turn only inside -85° to 45°. Outside
						// that range they keep their last angle, while mRotation still carries the
						// new value into the shot.
						if (mRotation >= -85 && mRotation <= 45) {
							mBow.setRotation(mRotation);
							coordinate2.setRotation(mRotation);

							mArmleftSprite.setRotation(mRotation);
							slingRectangle.setRotation(mRotation);
							mLaunch.setRotation(mRotation);
						}
						// The left-middle point of the arrow-rest sprite, converted to scene
						// space; on release it becomes the launch origin.
						mLaunchCoordinates = mLaunch
								.convertLocalCoordinatesToSceneCoordinates(0,
										mLaunch.getHeight() * 0.5f);
						mLaunch.setVisible(true);
						slingRectangle.setPosition(mArmSprite.getX() + mArmSprite.getWidth()*0.25f,
									mArmSprite.getY());
						mLaunch.setPosition(slingRectangle.getX() + mLaunch.getWidth() * 0.5f,
									slingRectangle.getY());
					}
				} else {
					// Release path. The sling springs back to the bow's left-middle point with an
					// elastic ease over 1.6 s, the arm returns and swings, and the arrow is fired.
					// tempr and mRotation are fields, so a release without a preceding move fires
					// with the previous shot's values.
					mArmSprite.setCurrentTileIndex(2);
					mLaunch.setVisible(false);
					mLaunch.setScale(1);
					mLaunch.setRotation(0);
					if (mBow != null) {
						mBowCoordinates = mBow
								.convertLocalCoordinatesToSceneCoordinates(0,
										mBow.getHeight() * 0.5f);
					}
					// The launch origin moves from the bow to where the arrow rested during the
					// pull.
					launchpx = mLaunchCoordinates[0];
					launchpy = mLaunchCoordinates[1];
					
					slingRectangle.clearEntityModifiers();
					
					slingRectangle.registerEntityModifier(new MoveModifier(1.6f, slingRectangle.getX(),
									slingRectangle.getY(), mBowCoordinates[0],
									mBowCoordinates[1], EaseElasticOut.getInstance()));
					mArmSprite.setPosition(mBoySprite.getX(), mBoySprite.getY()+15);
					ismissed = false;
					rotateArm();
					addArrow(tempr, mRotation);
					mDragReady = false;
				}
				return true;
			}
		
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		// All readiness flags must hold: not over, figure back in place, previous arrow resolved,
		// an arrow left and the round ready.
		if (pSceneTouchEvent.isActionDown() && x >= mBow.getX() - 50
				&& x <= mBow.getX() + 50 && y >= mBow.getY() - 50
				&& y <= mBow.getY() + 50 && !isover && isResetGoalReady && iscontacted && arrCount >0 && nextLevelReady) {
			mLaunch.setVisible(true);

				mLaunch.setPosition(mBow.getX()+20, mBow.getY());
			// A rotation centre just left of the sprite makes the arrow rest turn about its tail
			// while aiming.
			mLaunch.setRotationCenterX(-0.05f);
			mLaunchCoordinates = mLaunch
					.convertLocalCoordinatesToSceneCoordinates((-mLaunch
																	.getWidth()*0.5f),mLaunch.getHeight()*0.5f);

			SFXManager.playsArr(1f, 1f);
			if (!mDragReady) {
				// The pull is measured from the bow's own position until the release replaces this
				// origin.
				launchpx = mBow.getX();
				launchpy = mBow.getY();
			}	
			mDragReady = true;
			return false;
		}
		// Any other touch-down, including one away from the bow while everything is ready, shows
		// "Not ready!".
		if (pSceneTouchEvent.isActionDown()) {
			showCommentText("Not ready!");
		}
		}
		return false;
	}

	/**
	 * Swings the arm to -25° and back over 0.8 s about its left edge (rotation centre x = 0).
	 */
	private void rotateArm() {
		mArmSprite.setRotationCenterX(0);
		mArmSprite.clearEntityModifiers();
		mArmSprite.registerEntityModifier(new SequenceEntityModifier(
				new RotationModifier(0.4f, 0f, -25f,EaseSineInOut.getInstance()),
				new RotationModifier(0.4f, -25f, 0f,EaseSineInOut.getInstance()))
						);
	}

	/**
	 * Two background pairs sit side by side with a 48 px overlap. With an 800 px camera and a 1024
	 * px region, background2 is centred at 288 and spans -224..800, ending at the camera's right
	 * edge. background1 is centred at -688 and spans -1200..-176.
	 */
	private void createBackground() {
		Sprite background1 = new Sprite(camera.getWidth()
				- (resourcesManager.mGameBackgroundRegion.getWidth() * 1.5f) + 48,
				camera.getHeight() * 0.5f,
				resourcesManager.mGameBackgroundRegion, vbom);
		Sprite background2 = new Sprite(camera.getWidth()
				- (resourcesManager.mGameBackgroundRegion.getWidth() * 0.5f),
				camera.getHeight() * 0.5f,
				resourcesManager.mGameBackgroundRegion2, vbom);
		Sprite background3 = new Sprite(camera.getWidth()
				- (resourcesManager.mGameBackgroundRegion.getWidth() * 1.5f) + 48,
				camera.getHeight() * 0.5f,
				resourcesManager.mGameBackgroundRegion3, vbom);
		Sprite background4 = new Sprite(camera.getWidth()
				- (resourcesManager.mGameBackgroundRegion.getWidth() * 0.5f),
				camera.getHeight() * 0.5f,
				resourcesManager.mGameBackgroundRegion4, vbom);

		Sprite cloud = new Sprite(300, 550, resourcesManager.cloudRegion, vbom);
		Sprite cloud2 = new Sprite(680, 620, resourcesManager.cloudRegion2,
				vbom);
		Sprite cloud3 = new Sprite(-200, 570, resourcesManager.cloudRegion2,
				vbom);
		Sprite cloud4 = new Sprite(-650, 630, resourcesManager.cloudRegion,
				vbom);
		// Each cloud drifts 50 px right over 5 s and back, looping.
		cloud.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(5, 300, 550, 350,
						550), new MoveModifier(5, 350, 550, 300, 550))));
		cloud2.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(5, 680, 620, 730,
						620), new MoveModifier(5, 730, 620, 680, 620))));
		cloud3.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(5, -200, 570, -150,
						570), new MoveModifier(5, -150, 570, -200, 570))));
		cloud4.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(5, -650, 630, -600,
						630), new MoveModifier(5, -600, 630, -650, 630))));
		// Clouds are attached between the two pairs, so they draw over backgrounds 1 and 2 and
		// under 3 and 4.
		firstlayer.attachChild(background1);
		firstlayer.attachChild(background2);
		firstlayer.attachChild(cloud);
		firstlayer.attachChild(cloud2);
		firstlayer.attachChild(cloud3);
		firstlayer.attachChild(cloud4);
		firstlayer.attachChild(background3);
		firstlayer.attachChild(background4);
	}

	/**
	 * Runs on the update thread after a body hit. At 1 life with arrows left it warns; at 0 or
	 * below it plays the death sound and ends the game 1 s later; DEBUG builds skip both. The
	 * figure is brought back unless life is exactly 0 or no arrows remain.
	 */
	private void checkOverStatus() {
		ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			public void run() {
				if (mGoalPlayer.getLife() == 1
						&& !ResourcesManager.getInstance().activity.DEBUG 
						&& arrCount >0) {
					showCommentText("Take care of the man!");
				}
				if (mGoalPlayer.getLife() <= 0
						&& !ResourcesManager.getInstance().activity.DEBUG) {
					SFXManager.playsDie(1f, 1f);
					mBoardLine1Text.setText("Ooh, you killed the man!");

					registerUpdateHandler(new TimerHandler(1,
							new ITimerCallback() {
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									GameOver();
								}
							}));
				}
				if (mGoalPlayer.getLife() == 0 || arrCount ==0) {
					return;
				} else
					resetGoalPlayer();
			}
		});
	}

	/**
	 * Returns at once after game over or with no arrows. Otherwise, 3.5 s later and only if the
	 * figure is still down, it strips the bodies and hides every dead-part sprite and the apple.
	 * It then slides the figure and apple back in and sets isResetGoalReady to allow shooting.
	 */
	private void resetGoalPlayer() {
		if (isover) {
			return;
		}
		if(arrCount <= 0){
			return;
		}
		registerUpdateHandler(new TimerHandler(3.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (!isResetGoalReady) {
					ResetDeadSprite(mDeadFace);
					ResetDeadSprite(mDeadBreast);
					ResetDeadSprite(mDeadLeftEye);
					ResetDeadSprite(mDeadBody);
					ResetDeadSprite(mDeadStomach);
					ResetDeadSprite(mDeadLeg);
					ResetDeadSprite(mDeadLeftFoot);
					ResetDeadSprite(mApple);
					ResetDeadSprite(mDeadBrain);

					mGoalPlayer.clearEntityModifiers();
					// The figure slides in from 250 px to its right over 1 s; the apple does the
					// same from appleX + 250 back to its stored rest point.
					mGoalPlayer
							.registerEntityModifier(new MoveModifier(1f,
									mGoalPlayer.getX() + 250, mGoalPlayer
											.getY(), mGoalPlayer.getX(),
									mGoalPlayer.getY(),
									EaseCircularInOut
											.getInstance()));
					mGoalPlayer.setVisible(true);
					mApple.clearEntityModifiers();
					mApple.registerEntityModifier(new MoveModifier(1f,
							appleX+250, appleY, appleX, appleY,
							EaseCircularInOut.getInstance()));
					mApple.setVisible(true);
					isResetGoalReady = true;
				}
			}
		}));
	}

	/**
	 * Destroys the shape's body if it has one, then hides the shape. detachChild removes it only
	 * when it is a child of the first layer. Does nothing after disposeScene.
	 */
	private void ResetDeadSprite(Shape shape) {
		if (mPhysicsWorld != null) {
			final PhysicsConnector physicsConnector = mPhysicsWorld
					.getPhysicsConnectorManager().findPhysicsConnectorByShape(
							shape);
			if (physicsConnector != null) {
				mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
				mPhysicsWorld
						.destroyBody(physicsConnector.getBody());

			}
			shape.setVisible(false);
			getFirstChild().detachChild(shape);
		}
	}

	/**
	 * Latches isover so later calls do nothing. If the board is not already up, it shows it with
	 * Restart, since isover is already true, and it saves preferences.
	 */
	public void GameOver() {
		if(!isover){
			isover = true;
			if (!ismenushowed) {
				showMenu();
			}
			resourcesManager.activity.savePreferences();
			// nextInt(20) < 15 holds for 15 of the 20 values, a 75% chance of a banner. Otherwise
			// an interstitial shows after 0.5 s from an engine-level handler that removes itself.
			if(mRandom.nextInt(20) < 15){
				ResourcesManager.getInstance().activity.showBannerAds();
			}else{
				resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.5f,new ITimerCallback() {
		            @Override
		            public void onTimePassed(final TimerHandler pTimerHandler) {
						ResourcesManager.getInstance().activity.showInterstitialAds();
		                 resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
			            }
			        })); 
				
			}
		}
	}

	/**
	 * Saves, then has SceneManager load a fresh game scene, which runs createScene and init again.
	 */
	public void resetGame() {
		resourcesManager.activity.savePreferences();
		SceneManager.getInstance().loadGameScene(engine);
	}

	// ----------------------------------------------------
	// HUD
	// ----------------------------------------------------

	private void createHUD() {

		// HUD row 50 px below the camera's top edge, shared by hearts, arrow count and round
		// label.
		float ADHIGHT = camera.getHeight() - 50;

		hud = new HUD();
		mLife1 = new Sprite(0,0,resourcesManager.mLifeRegion, vbom);
		mLife2 = new Sprite(0,0,resourcesManager.mLifeRegion, vbom);
		mLife3 = new Sprite(0,0,resourcesManager.mLifeRegion, vbom);
		// Hearts are placed from the right edge at 0.5, 1.5 and 2.5 heart widths, so they sit edge
		// to edge with mLife1 rightmost.
		mLife1.setPosition(camera.getWidth() - mLife1.getWidth() * 0.5f ,
				ADHIGHT);
		mLife2.setPosition(camera.getWidth() - mLife1.getWidth() * 1.5f ,
				ADHIGHT);
		mLife3.setPosition(camera.getWidth() - mLife1.getWidth() * 2.5f ,
				ADHIGHT);
		// Empty hearts sit on the full ones and start hidden.
		mLife11 = new Sprite(mLife1.getX(), mLife1.getY(),
				resourcesManager.mLife00Region, vbom);
		mLife22 = new Sprite(mLife2.getX(), mLife2.getY(),
				resourcesManager.mLife00Region, vbom);
		mLife33 = new Sprite(mLife3.getX(), mLife3.getY(),
				resourcesManager.mLife00Region, vbom);
		mLife11.setVisible(false);
		mLife22.setVisible(false);
		mLife33.setVisible(false);

		hud.attachChild(mLife1);
		hud.attachChild(mLife2);
		hud.attachChild(mLife3);
		hud.attachChild(mLife11);
		hud.attachChild(mLife22);
		hud.attachChild(mLife33);
		mArrMenu = new Sprite(-100, -100, resourcesManager.mArrMenuRegion, vbom);
		mArrMenu.setRotation(-60);
		mArrMenu.setPosition(mArrMenu.getWidth(), ADHIGHT);
		hud.attachChild(mArrMenu);
		// Text capacity is 2 characters, enough for 10, the largest count addArrCount allows.
		arrCountText = new Text(mArrMenu.getX() + mArrMenu.getWidth(),
				mArrMenu.getY(), resourcesManager.font,
				String.valueOf(arrCount), 2, vbom);
		hud.attachChild(arrCountText);

		// Capacity 30 covers the longest label showNextLevel writes, "Round 15  Distance 80 FT."
		// at 25 characters.
		levelText = new Text(camcenterX, mArrMenu.getY(),
				resourcesManager.font, "Round " + String.valueOf(roundNum) + "  Distance "
						+ String.valueOf(distanceNum)+" FT", 30, vbom);
		hud.attachChild(levelText);
		// Anchored at its left edge, 15 px from the screen edge, so messages of any length grow
		// rightward.
		commentText = new Text(15, mArrMenu.getY() - 150, resourcesManager.font,
				"", 50, vbom);
		commentText.setAnchorCenterX(0.0f);
		hud.attachChild(commentText);
		commentText.setVisible(false);

		// /-----------------attach to camera------------------------
		resourcesManager.camera.setHUD(hud);

	}

	/**
	 * The board is parked at (1000, 1000) and hidden until showMenu centres it on the camera. Its
	 * text and three buttons are children placed at fractions of its size, so they travel with it.
	 */
	private void initBoard() {
		
		boardMenu = new Sprite(0,0,resourcesManager.mBoardMenu, vbom);
		boardMenu.setPosition(1000, 1000);
		boardMenu.setVisible(false);
		boardMenu.setCullingEnabled(true);
		getLastChild().attachChild(boardMenu);
		// Z-index 9 and a sort of its parent keep the board above its siblings.
		boardMenu.setZIndex(9);
		getLastChild().sortChildren();
		
		// setup board1
		mBoardLine1Text = new Text(boardMenu.getWidth() * 0.5f, boardMenu.getHeight()* 0.74f,
				resourcesManager.font2, "", 30, vbom);
		mBoardLine1Text.setScale(1.1f);
		mBoardLine1Text.setAlpha(0.8f);
		mBoardLine1Text.setCullingEnabled(true);
		boardMenu.attachChild(mBoardLine1Text);
		
		//exit menu
		 exitMenu = new Sprite(0, 0, resourcesManager.mExitMenu, vbom) {
			// Scales up on press and acts on release. Keeps the larger of the best distance and
			// this game's last apple-hit distance, restores zoom 1 and the first camera centre,
			// then hides the board and returns to the menu.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					this.setScale(1.1f);
				}
				if(pSceneTouchEvent.isActionUp()){
					this.setScale(1f);
					if(topDistanceNum < topDistanceNumTemp){
						topDistanceNum = topDistanceNumTemp;
					}
					camera.setZoomFactor(1);
					camera.setCenter(camcenterX, camcenterY);
					boardMenu.setPosition(camcenterX, camcenterY);
					
					hideMenu();
					resourcesManager.activity.hideBannerAds();
					exitGameScene();
	 			} 
				return true;
			}
		};
		exitMenu.setPosition(boardMenu.getWidth() * 0.16f, boardMenu.getHeight() * 0.25f);
		exitMenu.setCullingEnabled(true);
		registerTouchArea(exitMenu);
		boardMenu.attachChild(exitMenu);
		
		//restart menu
		 restartMenu = new Sprite(0, 0, resourcesManager.mRestartMenu, vbom) {
			 
			// Same press feedback and best-distance update as Exit, then reloads the game scene.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					this.setScale(1.1f);
				}
				if(pSceneTouchEvent.isActionUp()){
					this.setScale(1f);
					if(topDistanceNum < topDistanceNumTemp){
						topDistanceNum = topDistanceNumTemp;
					}
					camera.setZoomFactor(1);
					camera.setCenter(camcenterX, camcenterY);
					boardMenu.setPosition(camcenterX, camcenterY);
					resourcesManager.activity.hideBannerAds();
					
					resetGame();
					
	 			} 
				return true;
			}
		};
		restartMenu.setPosition(boardMenu.getWidth() * 0.5f, boardMenu.getHeight() * 0.25f);
		restartMenu.setCullingEnabled(true);
		registerTouchArea(restartMenu);
		boardMenu.attachChild(restartMenu);
		
		//next menu 
		 nextMenu = new Sprite(0, 0, resourcesManager.mNextMenu, vbom) {
			// Scales up on press; on release starts the next round.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					this.setScale(1.1f);
				}
				if(pSceneTouchEvent.isActionUp()){
					resourcesManager.activity.hideBannerAds();
					this.setScale(1f);
					showNextLevel();
	 			} 
				return true;
			}
		};
		nextMenu.setPosition(boardMenu.getWidth() * 0.83f, boardMenu.getHeight() * 0.25f);
		nextMenu.setCullingEnabled(true);
		registerTouchArea(nextMenu);
		boardMenu.attachChild(nextMenu);
	}
	/**
	 * Advances one round: +5 ft, 5% wider zoom and a new wind, with the view changes delayed 0.5
	 * s. Shooting is allowed again after 2 s through nextLevelReady.
	 */
	private void showNextLevel() {
		
		hideMenu();
		roundNum++;
		distanceNum = distanceNum + 5;

		// Compounds per round: 0.95 in round 2, 0.9025 in round 3.
		zoomCamera = zoomCamera * 0.95f;
		mPlayer3.animate(220);
		registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				levelText
						.setText("Round " + String.valueOf(roundNum) + "  Distance "
								+ String.valueOf(distanceNum)+" FT.");
				levelText.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.5f, 1, 1.2f),
						new ScaleModifier(0.2f, 1.2f, 1)));
				// The right edge stays put while the view widens left. An 800 px camera at zoom
				// 0.95 reports 842.1 px, so the centre moves 21.05 px left and the shooter is
				// moved 42.1 px left, widening the gap to the target.
				float preWidth = camera.getWidth();
				camera.setZoomFactor(zoomCamera);
				camera.setCenter(
						camera.getCenterX() -(camera.getWidth() - preWidth) * 0.5f,
						camera.getCenterY());
				float transferX = camera.getWidth() - preWidth;
				resetBoy(transferX);


				// The apple loses any body from a body hit and returns upright to its stored rest
				// point.
				ResetDeadSprite(mApple);
				mApple.setRotation(0);
				mApple.setVisible(true);
				mApple.setPosition(appleX, appleY);
				resetArrCount();
				if (roundNum == 15) {
					showCommentText("Final round!");
				}
				// Wind strength is 0.0–2.0 rounded to one decimal. Locale.US keeps the decimal
				// point so Float.valueOf can parse it. With 1.3, tagY 0 gives -32.5 and tagY 1
				// gives 65.
				int tagY = mRandom.nextInt(2);
				float windy = Float.valueOf(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US))
						.format(mRandom.nextInt(2) + mRandom.nextFloat()));
				if (tagY == 0) {
					windforcey = 0 - 25.0f * windy;
				} else {
					windforcey = (25.0f * 2) * windy;
				}

				// The wind sprite turns 180° only when the sign differs from the previous round. A
				// zero wind shows 0.0 and leaves the sprite and direction as they were.
				if (windforcey > 0) {
					windDirection = true;
					windText.setText("Wind: " + String.valueOf(windy) + " m/s");
					windSprite.setVisible(true);
					if (!preWindDirection.equals(windDirection)) {
						windSprite.registerEntityModifier(new RotationModifier(
								0.3f, 180, 360));
						preWindDirection = true;
					}
				} else if (windforcey < 0) {
					windDirection = false;
					windText.setText("Wind: " + String.valueOf(windy) + " m/s");
					windSprite.setVisible(true);
					if (!preWindDirection.equals(windDirection)) {
						windSprite.registerEntityModifier(new RotationModifier(
								0.3f, 0, 180));
						preWindDirection = false;
					}

				} else {
					windText.setText("Wind: 0.0 m/s");
				}
			}
		}));
		// Blocks a new draw for 2 s after Next is pressed.
		registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				nextLevelReady = true;
			}
		}));
	}

	/**
	 * Restores 3 arrows at once; the label and its pulse follow 0.1 s later.
	 */
	protected void resetArrCount() {
		arrCount = 3;
		registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				arrCountText.setText(String.valueOf(arrCount));
				arrCountText.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.4f, 1, 1.2f),
						new ScaleModifier(0.2f, 1.2f, 1)));
			}
		}));
	}

	/**
	 * Slides the shooter and the pieces drawn around it left by transferX over 1 s, keeping them
	 * at the left of the wider view.
	 */
	private void resetBoy(float transferX) {
		mBoySprite.registerEntityModifier(new MoveModifier(1f, mBoySprite.getX(), 
				mBoySprite.getY(), mBoySprite.getX() - transferX, mBoySprite.getY() ));
		mArmleftSprite.registerEntityModifier(new MoveModifier(1f, mArmleftSprite.getX(),
				mArmleftSprite.getY(), mArmleftSprite.getX() - transferX, mArmleftSprite.getY()));
		mBow.registerEntityModifier(new MoveModifier(1f, mBow.getX(),
				mBow.getY(), mBow.getX() - transferX, mBow.getY()));
		mArmSprite.registerEntityModifier(new MoveModifier(1f, mArmSprite.getX(),
				mArmSprite.getY(), mArmSprite.getX() - transferX, mArmSprite.getY()));
		slingRectangle.registerEntityModifier(new MoveModifier(1f, slingRectangle.getX(),
				slingRectangle.getY(), slingRectangle.getX() - transferX, slingRectangle.getY()));
		coordinate.registerEntityModifier(new MoveModifier(1f, coordinate.getX(), 
				coordinate.getY(), coordinate.getX() - transferX, coordinate.getY() ));  
		coordinate2.registerEntityModifier(new MoveModifier(1f, coordinate2.getX(), 
				coordinate2.getY(), coordinate2.getX() - transferX, coordinate2.getY() ));
		windText.registerEntityModifier(new MoveModifier(1f, windText.getX(), 
				windText.getY(), windText.getX() - transferX, windText.getY() ));
		windSprite.registerEntityModifier(new MoveModifier(1f, windSprite.getX(), 
				windSprite.getY(), windSprite.getX() - transferX, windSprite.getY() ));
	}

	/**
	 * setIgnoreUpdate pauses this scene's updates: physics, modifiers and timers registered on the
	 * scene. Engine-level handlers keep running. Only one of Next and Restart is shown and
	 * registered; Next is used before game over and Restart after it.
	 */
	private void showMenu() {
		resourcesManager.activity.showBannerAds();
		ismenushowed = true;

		setIgnoreUpdate(true);
		mBoardLine1Text.setVisible(true);
		if (!isover) {
			nextMenu.setVisible(true);
			registerTouchArea(nextMenu);
			restartMenu.setVisible(false);
			unregisterTouchArea(restartMenu);
		} else {
			nextMenu.setVisible(false);
			unregisterTouchArea(nextMenu);
			restartMenu.setVisible(true);
			registerTouchArea(restartMenu);
		}
		boardMenu.setPosition(camera.getCenterX(), camera.getCenterY());
		boardMenu.setVisible(true);
	}

	/**
	 * Undoes showMenu's pause and parks the board off-screen again.
	 */
	private void hideMenu() {
		resourcesManager.activity.hideBannerAds();
		ismenushowed = false;
		setIgnoreUpdate(false);
		boardMenu.setPosition(1000, 1000);
		boardMenu.setVisible(false);
	}

	/**
	 * Welds the arrow to the body behind the given shape.
	 */
	public void joinObjects(Shape target) {
		final Body targetBody = mPhysicsWorld
				.getPhysicsConnectorManager().findBodyByShape(target);
		joinBodies(targetBody, mArrBody);
	}

	/**
	 * Both limits are zero, so the joint holds the bodies at their relative angle when joined and
	 * the second turns and moves with the first. The anchor is the first body's origin, and
	 * collideConnected false keeps them from pushing each other apart.
	 */
	public void joinBodies(Body pBodyA, Body pBodyB) {
		final RevoluteJointDef jointDef = new RevoluteJointDef();
		jointDef.collideConnected = false;
		jointDef.initialize(pBodyA, pBodyB,
				pBodyA.getPosition());
		jointDef.enableMotor = false;
		jointDef.motorSpeed = 0;
		jointDef.enableLimit = true;
		jointDef.lowerAngle = MathUtils.degToRad(0);
		jointDef.upperAngle = MathUtils.degToRad(0);
		mPhysicsWorld.createJoint(jointDef);
	}

	/**
	 * Angle in degrees of the line from the finger to the launch origin, taking y as growing
	 * upward. With the finger at (100, 300) and the origin at (200, 200) the result is 45. The
	 * result is in (-90, 90) while the origin is right of the finger, and 180 is added when it is
	 * left of it. Equal x gives ±90.
	 */
	private float rotateFromPointToPoint(float fromx, float fromy, float tox,
			float toy) {
		float k1 = fromy - toy;
		float k2 = tox - fromx;

		float tan = k1 / k2;

		float angle = (float) Math.atan(tan);
		float rotation = (float) Math.toDegrees(angle);
		if (tox < fromx) {
			rotation = (float) Math.toDegrees(angle) + 180;
		}
		return rotation;
	}

	/**
	 * The velocity is the aim direction times pull length times SCALE_FACTOR. Take a 330 px pull
	 * at -33.7°: x = +274.6 and y = +183.0 from the origin, so the velocity is (49.4, 32.9);
	 * pulling down-left fires up-right.
	 */
	private void addArrow(float tempr, float pRotation) {
		float x = launchpx + (float) Math.cos(Math.toRadians(pRotation))
				* tempr;
		float y = launchpy - (float) Math.sin(Math.toRadians(pRotation))
				* tempr;


		final PhysicsConnector physicsConnector = mPhysicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(
						mArrSprite);
		// Only one arrow body exists at a time: the previous one loses its handler, connector and
		// body before the new one is made.
		if (physicsConnector != null) {
			mArrSprite.unregisterUpdateHandler(arrUpdateHandler);
			mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
			mPhysicsWorld.destroyBody(physicsConnector.getBody());
			getLastChild().detachChild(mArrSprite);
		}
		Vector2 vector = Vector2Pool.obtain(
				(x - launchpx) * SCALE_FACTOR,
				(y - launchpy) * SCALE_FACTOR);
		mArrSprite = new Sprite(launchpx, launchpy,
				resourcesManager.mArrRegion, vbom);
		mArrSprite.setPosition(launchpx, launchpy);
		mArrSprite.setRotation(-pRotation);

		// The box body takes the sprite's scaled size, so the arrow body is only 20% of the
		// sprite's height; the sprite is then restored to full scale.
		mArrSprite.setScaleY(0.2f);
		mArrBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mArrSprite,
				BodyType.DynamicBody, OBJECT_FIXTURE_DEF);
		mArrSprite.setScaleY(1.0f);
		// Seeds the previous position so the first frame of arrUpdateHandler measures travel from
		// the launch point.
		xlast = mArrSprite.getX();
		ylast = mArrSprite.getY();
		mArrBody.setLinearVelocity(vector);
		Vector2Pool.recycle(vector);
		mArrSprite.registerUpdateHandler(arrUpdateHandler);
		getLastChild().attachChild(mArrSprite);

		mArrSprite.setZIndex(8);
		getLastChild().sortChildren();

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mArrSprite,
				mArrBody, true, true));
		mArrSprite.setUserData(mArrBody);
		userData.put("type", "arr");
		mArrBody.setUserData(userData);
		// Arms the hit checks, the miss test and the wind force for this arrow.
		iscontacted = false;
	}

	/**
	 * Floats MISS from half the apple's height above it up another 50 px while fading out over 2
	 * s. It then hides the text and restores alpha 1 for the next use.
	 */
	public void showMissText() {
		mMissText.setVisible(true);
		mMissText.clearEntityModifiers();

		IEntityModifier entityModifier = new ParallelEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier,
							IEntity pEntity) {
						mMissText.setVisible(false);
						mMissText.setAlpha(1);
					}
				}, new MoveModifier(2, mApple.getX(), mApple.getY()+mApple.getHeight() * 0.5f, mApple.getX(),
						mApple.getY() + mApple.getHeight() * 0.5f + 50f,
						EaseStrongOut.getInstance()), new AlphaModifier(
						2, 1.0f, 0.0f));
		mMissText.registerEntityModifier(entityModifier);
		mMissText.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	/**
	 * Merges queued birds first, then tests each bird against the arrow with a ±20 px box while an
	 * arrow is in flight. A hit resolves the shot and hands the bird to killBird. Dead birds are
	 * removed after the loop, and removeBird repeats the list removal later, when it finds
	 * nothing.
	 */
	private void updateBirds(){
		beupdate = true;
		if (birdsBuffer.size() > 0) {
			birds.addAll(birdsBuffer);
			birdsBuffer.clear();
		}
		if (birds.size() > 0) {
			for (Bird f : birds) {
				if (f != null) {
					if (checkCollidesBetweenBirdAndArrow(f)
							&& !f.isHited()
							&& !iscontacted) {
						iscontacted = true;
						f.setHited();
						f.clearEntityModifiers();
						killBird(f);	
						resetBow();
					}
					f.update();
					if (f.isDead())
						birdsToRemove.add(f);
				}

			}
		}
		if (birdsToRemove.size() > 0) {
			for (Bird f : birdsToRemove) {
				birds.remove(f);
				removeBird(f);
			}
			birdsToRemove.clear();
		}
		beupdate = false;
	}
	/**
	 * Turns the bow and left arm from the last aim angle back to 0 over 0.5 s and returns the
	 * sling to a rest point fixed relative to the shooter.
	 */
	public void resetBow() {
		this.mBow.clearEntityModifiers();
		this.mBow.registerEntityModifier(new RotationModifier(0.5f, mRotation, 0f));
		mArmleftSprite.clearEntityModifiers();
		mArmleftSprite.registerEntityModifier(new RotationModifier(0.5f, mRotation, 0f));
		
		slingRectangle.setRotation(0);
		slingRectangle.clearEntityModifiers();
		
		slingRectangle.registerEntityModifier(new MoveModifier(0.5f,  slingRectangle.getX(),
						slingRectangle.getY(), mBoySprite.getX() + mBoySprite.getWidth() * 0.21f,
						mBoySprite.getY() + 17));
		mLaunch.setRotation(0);
		
	}
	/**
	 * Deferred to the update thread. It destroys the bird's body if it was shot, then returns the
	 * sprite to the pool.
	 */
	private void removeBird(final Bird shell) {
		ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				final PhysicsConnector physicsConnector = mPhysicsWorld
						.getPhysicsConnectorManager().findPhysicsConnectorByShape(
								shell);
				if (physicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
					mPhysicsWorld.destroyBody(physicsConnector.getBody());
				}

				BIRD_POOL.recyclePoolItem(shell);
				birds.remove(shell);
			}
		});

	}
	/**
	 * Adds arrows, capped at 10. The label updates after 0.5 s for a single arrow and after 0.1 s
	 * for other amounts.
	 */
	private void addArrCount(int i) {
		arrCount = arrCount + i;
		if (arrCount > 10) {
			arrCount = 10;
			showCommentText("Arrow bug is full!");
		}

		float time = 0.1f;
		if (i == 1) {
			time = 0.5f;
		}
		registerUpdateHandler(new TimerHandler(time, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				arrCountText.setText(String.valueOf(arrCount));
				arrCountText.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(0.4f, 1, 1.2f),
						new ScaleModifier(0.2f, 1.2f, 1)));
			}
		}));
	}

	/**
	 * Called once per resolved shot on a target, miss or medicine; a bird hit adds an arrow
	 * through killBird instead. At 1 left a warning shows. At 0 or below the label is forced to
	 * "0" and the game ends 2 s later with "No Arrow left!".
	 */
	public void killArrCount() {
		arrCount = arrCount - 1;
		arrCountText.setText(String.valueOf(arrCount));
		if(arrCount == 1){
			showCommentText("Only 1 arrow left!");
		}
		if (arrCount <= 0) {
			arrCountText.setText("0");
			registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
				public void onTimePassed(TimerHandler pTimerHandler) {
					mBoardLine1Text.setText("No Arrow left!");
					GameOver();
				}
			}));
			return;
		}
	}
	/**
	 * Spawns at x 1050–1079, y 500, and glides to x = -2 × camera width − 100 (−1700 for 800 px)
	 * over 38 s. It rocks between -1° and 1° every 0.9 s without end. The bird is queued in
	 * birdsBuffer and joins birds on updateBirds' next pass.
	 */
	private void addBird() {
		if(!beupdate){
			float ramhigh = mRandom.nextInt(30) + 50;
			Bird bird = BIRD_POOL.obtainBirdSprite(
				1000 + ramhigh,500);
			
			bird.setLifeTime(25000);
			bird.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(38, bird.getX(),
					bird.getY(),-camera.getWidth() * 2.0f - 100, bird.getY(), EaseSineInOut.getInstance()),
							new LoopEntityModifier(null, -1, null,
								new SequenceEntityModifier(new RotationModifier(0.9f, -1f, 1f),
											new RotationModifier(0.9f, 1f, -1f)))));
			birdsBuffer.add(bird);
		}
	}
	/**
	 * Deferred to the update thread. It grants an arrow and bursts feathers at the bird. The
	 * dynamic box body is built while the sprite is scaled to 0.3, so the body is 30% of the
	 * bird's size. The body is jointed to the arrow, so the arrow carries the bird.
	 */
	private void killBird(final Bird b) {
		ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			public void run() {
				addArrCount(1);
				addFeather(b.getX(), b.getY(), b.getWidth() * 0.5f, b.getHeight() * 0.5f, 
						resourcesManager.mFeatherRegion, SceneManager.getInstance().getCurrentScene());
				b.stopAnimation();
				b.setScale(0.3f);
				final Body birdBody = PhysicsFactory
						.createBoxBody(mPhysicsWorld, b,
								BodyType.DynamicBody,
								OBJECT_BIRD_FIXTURE_DEF);
				mPhysicsWorld
						.registerPhysicsConnector(new PhysicsConnector(b,
								birdBody, true, true));
				b.setScale(1.0f);
				birdBody.setAngularDamping(1.8f);
				userData.put("type", "bird");
				birdBody.setUserData(userData);
				
				joinBodies(birdBody, mArrBody);
				iscontacted = true;
			}
		});
		
	}
	
	/**
	 * A 40 × 40 px box around the bird's position; the arrow sprite's position must fall strictly
	 * inside it.
	 */
	private boolean checkCollidesBetweenBirdAndArrow(Bird bird) {
		float x = mArrSprite.getX();
        float y = mArrSprite.getY();
        return (x > (bird.getX() - 20)
                && x < (bird.getX() + 20)
                && y > (bird.getY() - 20) && y < (bird.getY() + 20));

	}

	/**
	 * Open intervals: x in (shape x − xLeftRange, shape x + xRightRange) and y in (shape y −
	 * yLeftRange, shape y + yRightRange). A zero margin makes that side end exactly at the shape's
	 * position.
	 */
	private boolean checkCollidesBetweenGoalAndArrow(
			Shape pShape, float xLeftRange,
			float xRightRange, float yLeftRange, float yRightRange) {
		float x = mArrSprite.getX();
		float y = mArrSprite.getY();
		return (x > (pShape.getX() - xLeftRange)
				&& x < (pShape.getX() + xRightRange)
				&& y > (pShape.getY() - yLeftRange) && y < (pShape
				.getY() + yRightRange));
	}

	/**
	 * The emitter is a rectangle of half the bird's size at its position. Spawning stops after 0.1
	 * s at 40–60 per second, about 4 to 6 feathers, each set to live 2.1–3.1 s. The whole system
	 * is detached at 3 s. Both timers run on the given scene and unregister themselves.
	 */
	private void addFeather(float pX, float pY, float dx, float dy,
			ITextureRegion pTexture, Scene pScene) {
		IParticleEmitter emitter = new RectangleParticleEmitter(pX, pY, dx, dy);
		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				emitter, 40, 60, 180, pTexture, ResourcesManager.getInstance().vbom);
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(
				-50, 50, 10, 20));
		particleSystem
				.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
						0, -50));
		particleSystem
				.addParticleInitializer(new RotationParticleInitializer<Sprite>(
						-45, 90));
		particleSystem
				.addParticleInitializer(new ScaleParticleInitializer<Sprite>(
						0.5f, 1f));
		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						2.1f, 3.1f));
		pScene.getLastChild().attachChild(particleSystem);

		pScene.registerUpdateHandler(new TimerHandler(.1f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						particleSystem.setParticlesSpawnEnabled(false);
						pScene.unregisterUpdateHandler(pTimerHandler);
					}
				}));
		pScene.registerUpdateHandler(new TimerHandler(3f,
				new ITimerCallback() {
					public void onTimePassed(final TimerHandler pTimerHandler) {
						particleSystem.detachChildren();
						pScene.getLastChild().detachChild(particleSystem);
						pScene.unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}
	
	/**
	 * Places four pieces around the hit point with 40 px offsets. For a hit at (500, 300) they
	 * start at (460, 300), (480, 368), (540, 380) and (580, 260). Each falls on its own dynamic
	 * body tagged with a local map, not the shared userData.
	 */
	private void addExplodeObject(float x, float y) {
		final float dx = 40;
		final float dy = 40;
		HashMap<String, String> userData = new HashMap<String, String>();
		userData.put("type", "bodyobject");

		applePiece1.setVisible(true);
		applePiece1.setPosition(x - dx, y);

		final Body body1 = PhysicsFactory.createBoxBody(mPhysicsWorld, applePiece1,
				BodyType.DynamicBody,
				OBJECT_APPLE_FIXTURE_DEF);
		body1.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(applePiece1,
				body1, true, true));
		// Engine-level timers keep running while showMenu pauses the scene, so the pieces are
		// cleared 3.5 s after the hit even with the board up.
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(3.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						ResetDeadSprite(applePiece1);
						ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
					}
				}));

		// ---------------------------------------------------

		applePiece2.setVisible(true);
		applePiece2.setPosition(x - 0.5f * dx, 1.7f * dy + y);

		final Body body2 = PhysicsFactory.createBoxBody(mPhysicsWorld, applePiece2,	BodyType.DynamicBody,
				OBJECT_APPLE_FIXTURE_DEF);
		body2.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(applePiece2,
				body2, true, true));
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(3.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						ResetDeadSprite(applePiece2);
						ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
					}
				}));
		// ---------------------------------------------------

		applePiece3.setVisible(true);
		applePiece3.setPosition(x + dx, 2.0f * dy + y);

		final Body body3 = PhysicsFactory.createBoxBody(mPhysicsWorld, applePiece3,
				BodyType.DynamicBody,
				OBJECT_APPLE_FIXTURE_DEF);
		body3.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(applePiece3,
				body3, true, true));
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(3.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						ResetDeadSprite(applePiece3);
						ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
					}
				}));
		// ---------------------------------------------------

		applePiece4.setVisible(true);
		applePiece4.setPosition(2.0f * dx + x, y - dy);

		final Body body4 = PhysicsFactory.createBoxBody(mPhysicsWorld, applePiece4,
						BodyType.DynamicBody,
						OBJECT_APPLE_FIXTURE_DEF);
		body4.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(applePiece4,
				body4, true, true));
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(3.5f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						ResetDeadSprite(applePiece4);
						ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}
	
	/**
	 * Runs on the arrow sprite every frame. During flight it pushes the wind force and turns the
	 * body to face its last step; afterwards it only tracks the position.
	 */
	public IUpdateHandler arrUpdateHandler = new IUpdateHandler() {

		@Override
		public void reset() {

		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			mArrCoordinates = mArrSprite
					.convertLocalCoordinatesToSceneCoordinates(
							mArrSprite.getWidth(),
							mArrSprite.getHeight() * 0.5f);
			if (!iscontacted) {
				final Vector2 gravity = Vector2Pool.obtain(windforcex,
						windforcey);
				// A positive windforcey works against the world's negative-y gravity, and a
				// negative one adds to it.
				mArrBody.applyForce(gravity, mArrBody.getWorldCenter(), true);
				Vector2Pool.recycle(gravity);

				// atan2 of the step since last frame gives the travel direction in radians, as
				// setTransform expects; a zero step gives 0.
				mRotationRad = (float) Math.atan2(mArrSprite.getY() - ylast,
						mArrSprite.getX() - xlast);
				mArrBody.setTransform(mArrBody.getWorldCenter(), mRotationRad);
			}
			xlast = mArrSprite.getX();
			ylast = mArrSprite.getY();
		}

	};
	
	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	/**
	 * Removes the physics world from both the engine and this scene's handlers before disposing
	 * it. The null left in mPhysicsWorld turns the touch handler and ResetDeadSprite into no-ops
	 * afterwards.
	 */
	@Override
	public void disposeScene() {
		// unregister physic
		if (mPhysicsWorld != null) {
			resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
			unregisterUpdateHandler(mPhysicsWorld);
			mPhysicsWorld.clearPhysicsConnectors();
			mPhysicsWorld.dispose();
			mPhysicsWorld = null;
		}

		this.detachChildren();
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		this.clearTouchAreas();
		this.dispose();
		System.gc();
	}

	@Override
	public void onBackKeyPressed() {
		// The text is set before either branch. A next-round board goes on to the next round as
		// Next does, and a game-over board stays up with Restart and Exit; otherwise the game
		// ends with the board showing this text.
		mBoardLine1Text.setText("Exit game?");
		if (ismenushowed) {
			if (!isover) {
				showNextLevel();
			}
		} else {
			GameOver();
		}

	}

	/**
	 * The HUD belongs to the camera rather than the scene, so it is hidden before the menu scene
	 * is built. Chase and centre are reset for the menu's view.
	 */
	private void exitGameScene() {
		hud.setVisible(false);
		ResourcesManager.getInstance().activity.savePreferences();
		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(camcenterX, camcenterY);
		SceneManager.getInstance().createMenuFromGameScene(engine);
	}

}
