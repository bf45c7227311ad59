// Stand-in for AndEngine's ITiledTextureRegion: getWidth()/getHeight() are one frame's size.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
	ITiledTextureRegion deepCopy();
}
