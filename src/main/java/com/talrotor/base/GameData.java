/*
 * Process-wide singleton that keeps the chosen chapter and level in memory and reads the music and
 * sound switches straight from SharedPreferences on every call.
 */
package com.talrotor.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Chosen chapter and level, and the sound and music switches saved in SharedPreferences (both on
 * until the player turns them off).
 */
public class GameData {

    private static final String PREFS_NAME = "GameData";
    private static final String MUSIC_SWITCH = "musicSwitch";
    private static final String SOUND_SWITCH = "soundSwitch";
    private static final GameData INSTANCE = new GameData();

    public int SelectedChapter = 1;
    public int SelectedLevel = 1;
    private SharedPreferences mSettings;

    public static GameData getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before any switch getter or setter; until then mSettings is null and those calls
     * throw.
     */
    public void init(Context pContext) {
        mSettings = pContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getmMusicSwitch() {
        return mSettings.getBoolean(MUSIC_SWITCH, true);
    }

    public void setmMusicSwitch(boolean pOn) {
        // apply writes to disk asynchronously, but a following getmMusicSwitch already sees the
        // new value in memory.
        mSettings.edit().putBoolean(MUSIC_SWITCH, pOn).apply();
    }

    public boolean getmSoundSwitch() {
        return mSettings.getBoolean(SOUND_SWITCH, true);
    }

    public void setmSoundSwitch(boolean pOn) {
        mSettings.edit().putBoolean(SOUND_SWITCH, pOn).apply();
    }
}
