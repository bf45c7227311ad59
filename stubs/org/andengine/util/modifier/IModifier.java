// Stand-in for AndEngine's IModifier.
package org.andengine.util.modifier;

/**
 * This declares far fewer methods than AndEngine's IModifier.
 */
public interface IModifier<T> {
	// Returns the seconds used.
	float onUpdate(float pSecondsElapsed, T pItem);
	boolean isFinished();
	void reset();
	float getDuration();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);
		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
