// Stand-in for AndEngine's FontManager: keeps the loaded fonts, no OpenGL.
package org.andengine.opengl.font;

import java.util.HashSet;

public class FontManager {
	private final HashSet<Font> mFontsLoaded = new HashSet<Font>();

	public synchronized void loadFont(final Font pFont) {
		this.mFontsLoaded.add(pFont);
	}

	public synchronized void unloadFont(final Font pFont) {
		this.mFontsLoaded.remove(pFont);
	}
}
