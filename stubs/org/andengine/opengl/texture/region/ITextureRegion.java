// Stand-in for AndEngine's ITextureRegion: its size only.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();
	float getHeight();
}
