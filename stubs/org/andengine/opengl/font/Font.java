// Stand-in for AndEngine's Font: keeps typeface, size, antialias and colour; renders no glyphs.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	protected final FontManager mFontManager;
	protected final ITexture mTexture;
	protected final Typeface mTypeface;
	protected final float mSize;
	protected final boolean mAntiAlias;
	protected final int mColor;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mAntiAlias = pAntiAlias;
		this.mColor = pColor;
	}

	public void load() {
		this.mTexture.load();
		this.mFontManager.loadFont(this);
	}

	public Typeface getTypeface() {
		return this.mTypeface;
	}

	public float getSize() {
		return this.mSize;
	}

	/** Stand-in: the font size. */
	public float getLineHeight() {
		return this.mSize;
	}

	public boolean isAntiAlias() {
		return this.mAntiAlias;
	}

	public int getColor() {
		return this.mColor;
	}
}
