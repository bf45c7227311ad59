// Stand-in for AndEngine's GenericPool: a plain free list.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	public GenericPool() {
	}

	protected abstract T onAllocatePoolItem();

	public synchronized T obtainPoolItem() {
		final int size = this.mAvailableItems.size();
		// Items are handed out without the onHandleObtainItem hook that AndEngine's pool calls.
		final T item = (size > 0) ? this.mAvailableItems.remove(size - 1) : this.onAllocatePoolItem();
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		this.mAvailableItems.add(pItem);
	}
}
