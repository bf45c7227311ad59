// Stand-in for AndEngine's IBitmapTextureAtlasSource: a marker type only.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
