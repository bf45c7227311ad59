// Stand-in for AndEngine's TMXLayer (TMX extension): an entity covering the map; draws no tiles.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity {
	/** Placed with its centre at half its size, so it spans (0, 0) to (width, height). */
	public TMXLayer(final String pName, final float pWidth, final float pHeight) {
		// The name is dropped here, while AndEngine's TMXLayer keeps it for getName().
		super(pWidth * 0.5f, pHeight * 0.5f, pWidth, pHeight);
	}
}
