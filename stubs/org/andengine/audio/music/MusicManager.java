// Stand-in for AndEngine's MusicManager: nothing to manage without a device.
package org.andengine.audio.music;

/**
 * Empty here; AndEngine's MusicManager tracks created music and a master volume.
 */
public class MusicManager {
}
