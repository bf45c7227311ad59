// Stand-in for AndEngine's PhysicsConnectorManager (Box2D extension).
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.IShape;

/**
 * Empty in this stub; AndEngine's resets each connector, whose reset does nothing anyway.
 */
public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (int i = this.size() - 1; i >= 0; i--) {
			this.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
	}

	public PhysicsConnector findPhysicsConnectorByShape(final IShape pShape) {
		for (int i = this.size() - 1; i >= 0; i--) {
			if (this.get(i).getShape() == pShape) {
				return this.get(i);
			}
		}
		return null;
	}

	public Body findBodyByShape(final IShape pShape) {
		final PhysicsConnector connector = this.findPhysicsConnectorByShape(pShape);
		return (connector == null) ? null : connector.getBody();
	}
}
