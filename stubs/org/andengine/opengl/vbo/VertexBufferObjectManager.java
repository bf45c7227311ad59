// Stand-in for AndEngine's VertexBufferObjectManager: no OpenGL, nothing to manage.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
