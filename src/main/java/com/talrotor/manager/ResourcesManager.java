/*
 * Holds one shared set of textures, tiled regions and fonts for the menu, the splash screen and
 * the game, loading them from the app's assets through AndEngine. prepareManager must run first,
 * because every load method reads activity to reach the texture and font managers, and activity is
 * null until then. Each graphics loader sets the factory's asset base path, creates 1024x1024
 * buildable atlases, registers images as regions on them, then builds every atlas before uploading
 * it. The unload and reload methods work on the atlas fields those loaders stored, so each must
 * follow the loader that filled them.
 */
package com.talrotor.manager;

import android.content.Context;
import android.graphics.Color;

import com.crazyarcheryac.activity.GameActivity;
import com.crazyarcheryac.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {



    /**
     * Fixed logical screen size in pixels, kept static so other code can read it without the
     * instance.
     */
    public static final int CAMERA_WIDTH = 1000;
    public static final int CAMERA_HEIGHT = 600;
    /**
     * These five references are assigned only by prepareManager and stay null until it runs.
     */
    public Engine engine;
    public GameActivity activity;
    public ShakeCamera camera;
    public VertexBufferObjectManager vbom;
    public Context context;


    //------------------------------
    // FONTS
    //------------------------------
    public Font font;
    /**
     * font2 is created by loadGameFonts and font by loadMenuFonts; each stays null until its
     * loader runs.
     */
    public Font font2;
    public Font font3;


    //------------------------------
    // TEXTURES
    //------------------------------
    public ITextureRegion mExitMenu;
    /**
     * Each region is null until its loader runs, and it can be drawn only once its atlas has been
     * built and loaded.
     */
    public ITextureRegion mNextMenu;
    public ITextureRegion mRestartMenu;
    public ITextureRegion mPlayButtonRegion;
    /**
     * Tiled regions hold a grid of equal frames cut from one image, counted as columns by rows by
     * the loader below.
     */
    public ITiledTextureRegion soundMenuRegion;
    public ITiledTextureRegion mArmRegion;
    public ITextureRegion mArrRegion;
    public ITextureRegion mArrlaunchRegion;
    public ITextureRegion mBoardMenu;
    public ITextureRegion mCoordinateRegion;
    public ITextureRegion mWindRegion;
    public ITextureRegion mCoordinateRegion2;
    public ITiledTextureRegion mBirdRegion;
    public ITextureRegion mAppleRegion;
    public ITextureRegion mMedicalRegion;
    public ITextureRegion mApple1Region;
    public ITextureRegion mApple2Region;
    public ITextureRegion mApple3Region;
    public ITextureRegion mApple4Region;
    public ITextureRegion mArrMenuRegion;
    public ITextureRegion mArmleftRegion;
    public ITextureRegion mBowRegion;

    public ITextureRegion mLifeRegion;
    public ITextureRegion mLife00Region;
    public ITextureRegion mFeatherRegion;

    public ITiledTextureRegion mGoalPlayerRegion;
    public ITiledTextureRegion mDeadFaceRegion;
    public ITiledTextureRegion mDeadBreastRegion;
    public ITiledTextureRegion mDeadLeftEyeRegion;
    public ITiledTextureRegion mDeadBodyRegion;
    public ITiledTextureRegion mDeadStomachRegion;
    public ITiledTextureRegion mDeadLeftFootRegion;
    public ITiledTextureRegion mDeadBrainRegion;
    public ITiledTextureRegion mDeadLegRegion;
    public ITiledTextureRegion mPlayer3Region;


    public ITextureRegion mLogoRegion;
    public ITextureRegion splash_region;
    public ITextureRegion menu_background_region;
    public ITextureRegion mGameBackgroundRegion;
    public ITextureRegion mGameBackgroundRegion2;
    public ITextureRegion mGameBackgroundRegion3;
    public ITextureRegion mGameBackgroundRegion4;

    public ITextureRegion cloudRegion;
    public ITextureRegion cloudRegion2;
    public ITextureRegion mBoyRegion;
    //------------------------------
    // TEXTURE ATLAS
    //------------------------------
    private BitmapTextureAtlas splashTextureAtlas;
    /**
     * Game atlases are public so other code can reach them, and each assignment in
     * loadNewGameGraphics replaces the previous atlas object.
     */
    public BuildableBitmapTextureAtlas EnemyTextureAtlas;
    public BuildableBitmapTextureAtlas EnemyTextureAtlas2;
    public BuildableBitmapTextureAtlas EnemyTextureAtlas3;
    public BuildableBitmapTextureAtlas EnemyTextureAtlas4;
    public BuildableBitmapTextureAtlas EnemyTextureAtlas5;
    public BuildableBitmapTextureAtlas EnemyTextureAtlas6;
    public BuildableBitmapTextureAtlas EnemyTextureAtlas7;
    /**
     * Menu atlases are private; only menuTextureAtlas can be unloaded and reloaded from outside,
     * through unloadMenuTextures and loadMenuTextures.
     */
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    private BuildableBitmapTextureAtlas menuOtherAtlas;
    public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
    public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas2;
    public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas3;
    public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas4;
    public BuildableBitmapTextureAtlas GameMenuTextureAtlas;
    public BuildableBitmapTextureAtlas GuyTextureAtlas;


    /**
     * Menu graphics are loaded before the menu font, and the audio step does nothing yet.
     */
    public void loadMenuResources() {
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }

    /**
     * Loads only the game graphics and font2; the menu and splash resources are handled by their
     * own methods.
     */
    public void loadGameResources() {
        loadNewGameGraphics();
        loadGameFonts();

    }

    private void loadMenuGraphics() {


        // The base path is static state on the factory, shared by every caller, so each loader
        // sets it again before naming files relative to it.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        // A buildable atlas has no fixed positions; regions added to it get their place inside the
        // 1024x1024 texture only when build runs.
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");

        menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
        mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
        // The sound image is cut into 2 columns by 1 row, so each of the two frames is half the
        // image's width.
        soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png", 2, 1);


        try {
            // Build packs the registered images and assigns the region coordinates; load then
            // uploads the texture, so load must come after a successful build.
            this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.menuTextureAtlas.load();

            this.menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
            this.menuOtherAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // If the first build fails, neither atlas is loaded. If only the second fails, the
            // first is already loaded and the other menu regions have no usable texture.
            Debug.e(e);
        }
    }

    /**
     * Left empty, so loadMenuResources moves straight on to the fonts.
     */
    private void loadMenuAudio() {

    }

    private void loadMenuFonts() {
        FontFactory.setAssetBasePath("font/");

        // The font gets its own texture, referenced only through the font, which draws its glyphs
        // into it.
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        // Size 32 with antialiasing, white glyphs with a 2-pixel black outline, read from
        // font/font.ttf.
        font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 32, true, Color.WHITE, 2, Color.BLACK);
        font.load();
    }

    /**
     * Five images go on the first enemy atlas, most of the others are spread over six more, and
     * backgrounds, menu board and player parts get separate atlases. No atlas is built until every
     * region has been added.
     */
    private void loadNewGameGraphics() {
        // Game images sit directly under gfx/, so this resets the path that loadMenuGraphics left
        // at gfx/menu/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        GameBackgroundTextureAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        GameBackgroundTextureAtlas3 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        GameBackgroundTextureAtlas4 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        // Each background is the only image on its atlas, which keeps one whole 1024x1024 texture
        // per background.
        mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back1.png");
        mGameBackgroundRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas2, activity, "back2.png");
        mGameBackgroundRegion3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas3, activity, "back3.png");
        mGameBackgroundRegion4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas4, activity, "back4.png");
        EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Four frames in one row, so each frame is a quarter of goalplayer.png's width.
        mGoalPlayerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "goalplayer.png", 4, 1);
        mAppleRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "apple.png");
        mFeatherRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "particle_feather.png");
        cloudRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "cloud1.png");
        cloudRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "cloud2.png");


        EnemyTextureAtlas2 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        EnemyTextureAtlas3 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        EnemyTextureAtlas4 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        EnemyTextureAtlas5 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        EnemyTextureAtlas6 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        EnemyTextureAtlas7 = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        // The face frames join the first enemy atlas, which was created earlier; regions can be
        // added to an atlas at any point before its build call.
        mDeadFaceRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "face.png", 3, 2);
        mDeadBreastRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas2, activity, "breast.png", 3, 2);
        mDeadLeftEyeRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas2, activity, "lefteye.png", 4, 2);
        // Two columns by four rows gives 8 frames, each half the image's width and a quarter of
        // its height.
        mDeadBodyRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas3, activity, "body.png", 2, 4);
        // Stomach goes on atlas 7, which holds nothing else, while leg uses atlas 4 and breast
        // shares atlas 2 with the left eye.
        mDeadStomachRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas7, activity, "stomach.png", 3, 3);
        mDeadLegRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas4, activity, "leg.png", 3, 3);
        mDeadLeftFootRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas5, activity, "leftfoot.png", 3, 2);
        // Atlas 5 mixes single and tiled regions: medical sits between left foot and brain, and
        // the builder packs all three together.
        mMedicalRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas5, activity, "medical.png");
        mDeadBrainRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas5, activity, "brain.png", 3, 2);
        mCoordinateRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas6, activity, "coordinate.png");
        mCoordinateRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas6, activity, "coordinate2.png");
        mWindRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas6, activity, "wind.png");
        // Atlas 6 takes the largest group: three plain images, player3 in 4 frames, the four
        // numbered images and the bird.
        mPlayer3Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas6, activity, "player3.png", 4, 1);
        mApple1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas6, activity, "1.png");
        mApple2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas6, activity, "2.png");
        mApple3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas6, activity, "3.png");
        mApple4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas6, activity, "4.png");
        // Six frames in a single row, each one sixth of bird.png's width.
        mBirdRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas6, activity, "bird.png", 6, 1);

        // In-game menu board, buttons, life icons and arrow counter share one atlas.
        GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

        mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboard.png");
        mExitMenu =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_exit.png");
        mRestartMenu =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_reset.png");
        mNextMenu =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_next.png");
        mLifeRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "life.png");
        mLife00Region =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "life00.png");
        mArrMenuRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "arrmenu.png");

        // The player's body, bow, arms and arrow images share one atlas so they all come from one
        // texture.
        GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mBoyRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "boy.png");
        mBowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "bow.png");
        mArmleftRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "armleft.png");
        mArrRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "arr.png");
        // The arm image is split into 3 frames side by side.
        mArmRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "arm.png", 3, 1);
        mArrlaunchRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "launch.png");

        try {




            // The background atlases use zero padding; each holds a single image, so no
            // neighbouring image can bleed into it under bilinear filtering.
            this.GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            this.GameBackgroundTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            this.GameBackgroundTextureAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            this.GameBackgroundTextureAtlas4.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            this.EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1)); // 1px padding for all the graphics
            this.EnemyTextureAtlas2.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1)); // 1px padding for all the graphics
            this.EnemyTextureAtlas3.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1)); // 1px padding for all the graphics
            this.EnemyTextureAtlas4.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1)); // 1px padding for all the graphics
            this.EnemyTextureAtlas5.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1)); // 1px padding for all the graphics
            this.EnemyTextureAtlas6.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1)); // 1px padding for all the graphics
            this.EnemyTextureAtlas7.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1)); // 1px padding for all the graphics
            this.GameMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1)); // 1px padding for all the graphics
            this.GuyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1)); // 1px padding for all the graphics

            // Loads start only after all thirteen builds succeed, so a build failure on any atlas
            // leaves every game atlas unloaded.
            this.GameBackgroundTextureAtlas.load();
            this.GameBackgroundTextureAtlas2.load();
            this.GameBackgroundTextureAtlas3.load();
            this.GameBackgroundTextureAtlas4.load();
            this.EnemyTextureAtlas.load();
            this.EnemyTextureAtlas2.load();
            this.EnemyTextureAtlas3.load();
            this.EnemyTextureAtlas4.load();
            this.EnemyTextureAtlas5.load();
            this.EnemyTextureAtlas6.load();
            this.EnemyTextureAtlas7.load();
            this.GameMenuTextureAtlas.load();
            this.GuyTextureAtlas.load();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // The exception is only logged, and the method returns normally even when some regions
            // have no packed position.
            Debug.e(e);
        }
    }

    private void loadGameFonts() {
        FontFactory.setAssetBasePath("font/");
        // The game font also gets its own 1024x1024 texture, separate from the menu font's
        // texture.
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Same font file and size as the menu font, with no outline and an opaque dark brown
        // colour packed by Color.rgb from red 44, green 15 and blue 2.
        font2 = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 32, true, Color.rgb(44,15,2));
        font2.load();
    }

    //------------------------------
    // SPLASH SCREEN
    //------------------------------
    public void loadSplashScreen() {
        // Splash uses the gfx/ path too, so it sets it itself rather than relying on an earlier
        // loader.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // A plain atlas, not a buildable one, with bilinear filtering and no premultiplied alpha,
        // and sized 256x256, so splash.png has to fit inside it.
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        // The region is placed by hand at the top-left corner (0, 0), which is why no build step
        // is needed before load.
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
        splashTextureAtlas.load();
    }

    public void unloadSplashScreen() {
        // Needs loadSplashScreen to have run first; otherwise splashTextureAtlas is null and this
        // throws a NullPointerException.
        splashTextureAtlas.unload();
        splash_region = null;
    }

    /**
     * This releases GPU memory for the game atlases and the game font. The region fields still
     * point at them, so loadGameResources must run again before the regions are drawn.
     */
    public void unloadGameTextures() {
        GameBackgroundTextureAtlas.unload();
        GameBackgroundTextureAtlas2.unload();
        GameBackgroundTextureAtlas3.unload();
        GameBackgroundTextureAtlas4.unload();
        EnemyTextureAtlas.unload();
        EnemyTextureAtlas2.unload();
        EnemyTextureAtlas3.unload();
        EnemyTextureAtlas4.unload();
        EnemyTextureAtlas5.unload();
        EnemyTextureAtlas6.unload();
        EnemyTextureAtlas7.unload();
        GameMenuTextureAtlas.unload();
        GuyTextureAtlas.unload();
        font2.unload();
        // Only asks the JVM to collect garbage; the texture memory itself is released through the
        // unload calls above.
        System.gc();

    }

    /**
     * Unloads only the menu background atlas; menuOtherAtlas and the menu font stay in memory.
     */
    public void unloadMenuTextures() {
        menuTextureAtlas.unload();
    }

    public void loadMenuTextures() {
        // Reloads the atlas without building it again; the regions keep the positions they got
        // from the earlier build, so loadMenuGraphics must have run before this.
        menuTextureAtlas.load();

    }

    /**
     * Each getInstance call returns the same object, so these values are shared by every caller of
     * the manager, and a second call overwrites them.
     */
    public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context, VertexBufferObjectManager vertexBufferObjectManager) {
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vertexBufferObjectManager;
        getInstance().context = context;
    }

    //------------------------------
    // GETTERS AND SETTERS
    //------------------------------
    private static final ResourcesManager INSTANCE = new ResourcesManager();

    /**
     * The instance is created when the class is initialised, so it is never null; its fields
     * remain empty until prepareManager and the loaders fill them.
     */
    public static ResourcesManager getInstance() {
        return INSTANCE;
    }
}
