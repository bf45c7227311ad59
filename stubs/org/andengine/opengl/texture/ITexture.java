// Stand-in for AndEngine's ITexture: no OpenGL; load and unload only.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();
	void unload();
}
