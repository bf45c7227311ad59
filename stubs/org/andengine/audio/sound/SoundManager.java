// Stand-in for AndEngine's SoundManager: nothing to manage without a device.
package org.andengine.audio.sound;

/**
 * Empty here; AndEngine's SoundManager owns the SoundPool and the created sounds.
 */
public class SoundManager {
}
