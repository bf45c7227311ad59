/*
 * Loads a looping background track and ten sound effects from the sfx/ asset folder, keeps mute
 * flags for sound and for music, and plays them on request through static methods. One instance is
 * built when the class is first initialized; its constructor fills the static Music and Sound
 * fields and derives both flags from the switches saved in GameData. The mute setters and toggles
 * change a flag, apply it (volume for sounds, pause or play for music) and write the opposite
 * value back to GameData as the on/off switch. Each playsX method goes through playSound, which
 * does nothing while sounds are muted.
 */
package com.talrotor.manager;

import com.talrotor.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {

    /**
     * Shared by every static music method; it stays null if music.mp3 fails to load.
     */
    private static Music mMusic;
    
    /**
     * Created eagerly during class initialization, so the constructor runs the first time any
     * static member is used; ResourcesManager's engine, activity and context need to be set by
     * then because the constructor reads them.
     */
    private final static SFXManager INSTANCE = new SFXManager();
        
    public static SFXManager getInstance(){
            return INSTANCE;
    }
    
        
    private static Sound sCheer1;	
		
    private static Sound sCheer2;
    private static Sound sArr;
    private static Sound sDie;
    
    private static Sound sHurt1;
    private static Sound sHurt2;
    private static Sound sHurt3;
    private static Sound sHurt4;
    private static Sound sHurt5;     
    private static Sound sApple;   
 
    
    /**
     * Both flags start true, but the constructor overwrites them from the GameData switches, and
     * the setters below keep each flag the inverse of its saved switch.
     */
    public boolean mSoundsMuted = true;
    public boolean mMusicMuted = true;
    
    public SFXManager()
    {
    	//***********background music****************************************************************************
    	MusicFactory.setAssetBasePath("sfx/");	
    	try {
    		// Looping is set only when creation succeeds; an IOException is logged and leaves
    		// mMusic unassigned.
    		mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(),ResourcesManager.getInstance().activity, "music.mp3"); 
                mMusic.setLooping(true);
		} catch (IOException e) {
			Debug.e(e);
		}

    	SoundManager mEngineSound = new SoundManager ();
    	
    	//********************sfx***************************************************************************
    	SoundFactory.setAssetBasePath("sfx/");
    	// All ten sounds share one try block, so an IOException on one file skips the files after
    	// it and leaves their fields null.
    	try{
            sArr = SoundFactory.createSoundFromAsset(mEngineSound,  ResourcesManager.getInstance().activity, "arr.ogg");	
            sCheer1 = SoundFactory.createSoundFromAsset(mEngineSound,  ResourcesManager.getInstance().activity, "cheer1.ogg");	
            sCheer2 = SoundFactory.createSoundFromAsset(mEngineSound,  ResourcesManager.getInstance().activity, "cheer2.ogg");
            sDie = SoundFactory.createSoundFromAsset(mEngineSound,  ResourcesManager.getInstance().activity, "die.ogg");
            
            
            sHurt1 = SoundFactory.createSoundFromAsset(mEngineSound,  ResourcesManager.getInstance().activity, "hurt1.ogg");
            sHurt2 = SoundFactory.createSoundFromAsset(mEngineSound,  ResourcesManager.getInstance().activity, "hurt2.ogg");
            sHurt3 = SoundFactory.createSoundFromAsset(mEngineSound,  ResourcesManager.getInstance().activity, "hurt3.ogg");
            sHurt4 = SoundFactory.createSoundFromAsset(mEngineSound,  ResourcesManager.getInstance().activity, "hurt4.ogg");
            sHurt5 = SoundFactory.createSoundFromAsset(mEngineSound,  ResourcesManager.getInstance().activity, "hurt5.ogg");
            sApple = SoundFactory.createSoundFromAsset(mEngineSound,  ResourcesManager.getInstance().activity, "apple.ogg");
            
            
            } catch (final IOException e){
            	Debug.e(e);
            }
              
    	// GameData is initialized before its switches are read; a switch that is on means not
    	// muted, e.g. a music switch of true gives mMusicMuted false.
    	GameData.getInstance().init(ResourcesManager.getInstance().context);
    	if(GameData.getInstance().getmMusicSwitch()){
    			mMusicMuted = false;
    	    }
    	else{
    			mMusicMuted = true;
    		}
    	if(GameData.getInstance().getmSoundSwitch()){
			mSoundsMuted = false;
			}
    	else{
			mSoundsMuted = true;
			}
    }
    
    /**
     * Called with 0 when muted and 1 when unmuted by the two sound mute methods below.
     */
    private static void setVolumeForAllSounds(final float pVolume){
        sArr.setVolume(pVolume);
        sCheer1.setVolume(pVolume); 
        sCheer2.setVolume(pVolume); 
        sDie.setVolume(pVolume); 
        sHurt1.setVolume(pVolume); 
        sHurt2.setVolume(pVolume); 
        sHurt3.setVolume(pVolume); 
        sHurt4.setVolume(pVolume); 
        sHurt5.setVolume(pVolume); 
        sApple.setVolume(pVolume);
       
        
    }
    
    public static boolean isSoundMuted(){
            return getInstance().mSoundsMuted;
    }
    
    public static void setSoundMuted(final boolean pMuted){
            getInstance().mSoundsMuted = pMuted;
            // Example: setSoundMuted(true) sets every sound's volume to 0 and stores false as the
            // sound switch, so the choice is kept in GameData.
            SFXManager.setVolumeForAllSounds( (getInstance().mSoundsMuted) ? 0 : 1 );
            GameData.getInstance().setmSoundSwitch(!pMuted);     
    }
    
    /**
     * Flips the flag and applies it as setSoundMuted does; the result is the new muted state, e.g.
     * false becomes true, volumes drop to 0 and true is returned.
     */
    public static boolean toggleSoundMuted(){
            getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
            SFXManager.setVolumeForAllSounds( (getInstance().mSoundsMuted) ? 0 : 1 );
            GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);
            return getInstance().mSoundsMuted;
    }
    
    
    
    
    
    
    
    
    
    public static boolean isMusicMuted(){
            return getInstance().mMusicMuted;
    }
    
    /**
     * Music is muted by pausing and unmuted by starting playback rather than by volume; the switch
     * is saved as the inverse of pMuted.
     */
    public static void setMusicMuted(final boolean pMuted){
            getInstance().mMusicMuted = pMuted;
            if(getInstance().mMusicMuted)
            {
                mMusic.pause();
            }
            else
            {
                mMusic.play();
            }          
            GameData.getInstance().setmMusicSwitch(!pMuted);   
    }
    
    /**
     * Same steps as setMusicMuted applied to the flipped flag, returning the new muted state.
     */
    public static boolean toggleMusicMuted(){
            getInstance().mMusicMuted = !getInstance().mMusicMuted;
            if(getInstance().mMusicMuted)
            {
                mMusic.pause();
            }
            else
            {
                mMusic.play();
            }
            GameData.getInstance().setmMusicSwitch(!getInstance().mMusicMuted);    
           return getInstance().mMusicMuted;
    }
    
    
    
    /**
     * playMusic and pauseMusic act on the track directly and ignore the mute flag, so a caller
     * that cares has to check isMusicMuted first.
     */
    public static void playMusic()
    {
    	mMusic.play();
            
    }
    
    public static void pauseMusic()
    {
    	mMusic.pause();
            
    }
    
    /**
     * Resumes only while music is not muted, so a resume call cannot override a music switch the
     * player turned off.
     */
    public static void resumeMusic()
    {
            if(!SFXManager.isMusicMuted())
            {
            	mMusic.resume();            
            }           
    }
    public static float getMusicVolume()
    {
            return mMusic.getVolume();            
    }

    /**
     * Changes only the track's volume; the mute flag and saved switch are left as they are.
     */
    public static void setMusicVolume(final float pVolume)
    {
    	mMusic.setVolume(pVolume);
    }
    /**
     * Each of these wrappers passes its own Sound to playSound with the caller's rate and volume.
     */
    public static void playsCheer1(final float pRate, final float pVolume){   
        playSound(sCheer1, pRate, pVolume);        
}
    public static void playsCheer2(final float pRate, final float pVolume){   
        playSound(sCheer2, pRate, pVolume);        
}
    public static void playsArr(final float pRate, final float pVolume){   
        playSound(sArr, pRate, pVolume);        
}
    public static void playsDie(final float pRate, final float pVolume){   
        playSound(sDie, pRate, pVolume);        
}
    public static void playsHurt1(final float pRate, final float pVolume){   
        playSound(sHurt1, pRate, pVolume);        
}
    public static void playsHurt2(final float pRate, final float pVolume){   
        playSound(sHurt2, pRate, pVolume);        
}
    public static void playsHurt3(final float pRate, final float pVolume){   
        playSound(sHurt3, pRate, pVolume);        
}
    public static void playsHurt4(final float pRate, final float pVolume){   
        playSound(sHurt4, pRate, pVolume);        
}
    public static void playsHurt5(final float pRate, final float pVolume){   
        playSound(sHurt5, pRate, pVolume);        
}
    public static void playsApple(final float pRate, final float pVolume){   
        playSound(sApple, pRate, pVolume);        
}
    /**
     * Returns without playing while sounds are muted; otherwise rate and volume are set on the
     * shared Sound just before play, and they stay on it until the next call changes them.
     */
    private static void playSound(final Sound pSound, final float pRate, final float pVolume){
            if(!SFXManager.isSoundMuted()){
                    pSound.setRate(pRate);
                    pSound.setVolume(pVolume);
                    pSound.play();
            }
    }


	
    
    


}
