// Stand-in for AndEngine's TMXObjectGroup (TMX extension).
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
	private final TMXProperties<TMXObjectGroupProperty> mTMXObjectGroupProperties = new TMXProperties<TMXObjectGroupProperty>();
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

	/**
	 * The name is dropped, unlike AndEngine's TMXObjectGroup, which has getName().
	 */
	public TMXObjectGroup(final String pName) {
	}

	public TMXProperties<TMXObjectGroupProperty> getTMXObjectGroupProperties() {
		return this.mTMXObjectGroupProperties;
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return this.mTMXObjects;
	}
}
