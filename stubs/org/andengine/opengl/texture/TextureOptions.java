// Stand-in for AndEngine's TextureOptions: the two options the game names; nothing is filtered.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions(true, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true);

	public TextureOptions(final boolean pBilinear, final boolean pPreMultiplyAlpha) {
	}
}
