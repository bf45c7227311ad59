// Stand-in for AndEngine's IEntity (GLES2-AnchorCenter): no drawing.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity extends IUpdateHandler {
	float getX();
	float getY();
	void setPosition(float pX, float pY);
	float getWidth();
	float getHeight();
	float getWidthScaled();
	float getHeightScaled();
	float getScaleX();
	void setScale(float pScale);
	void setScale(float pScaleX, float pScaleY);
	float getRotation();
	void setRotation(float pRotation);
	float getAlpha();
	void setAlpha(float pAlpha);
	boolean isVisible();
	void setVisible(boolean pVisible);
	int getZIndex();
	void setZIndex(int pZIndex);
	void setIgnoreUpdate(boolean pIgnoreUpdate);
	Object getUserData();
	void setUserData(Object pUserData);

	IEntity getParent();
	void setParent(IEntity pParent);
	boolean hasParent();
	boolean detachSelf();
	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	void detachChildren();
	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	IEntity getFirstChild();
	IEntity getLastChild();
	void sortChildren();

	float[] getSceneCenterCoordinates();
	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);
	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);
	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);
	void clearUpdateHandlers();
	void registerEntityModifier(IEntityModifier pEntityModifier);
	void clearEntityModifiers();
}
