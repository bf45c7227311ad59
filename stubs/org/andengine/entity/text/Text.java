// Stand-in for AndEngine's Text (GLES2-AnchorCenter): holds its text; size only estimated from the font; no drawing.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	/**
	 * pCharactersMaximum is ignored here, so any length is accepted, while AndEngine's Text throws
	 * when the text outgrows that capacity.
	 */
	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() { return mText; }

	// Replaces the text; the size is a rough estimate (half a line height per character).
	public void setText(final CharSequence pText) {
		mText = pText;
		final float lineHeight = mFont == null ? 0 : mFont.getLineHeight();
		int lines = 1, longest = 0, current = 0;
		for (int i = 0; i < pText.length(); i++) {
			if (pText.charAt(i) == '\n') {
				lines++;
				current = 0;
			} else {
				longest = Math.max(longest, ++current);
			}
		}
		setSize(longest * lineHeight * 0.5f, lines * lineHeight);
	}
}
